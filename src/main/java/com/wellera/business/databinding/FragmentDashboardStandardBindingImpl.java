/*
 * Binds the standard dashboard layout, whose views use no binding expressions. The static table
 * assigns six view ids to slots 1 to 6 of a seven-slot array, and mapBindings fills that array
 * once from the root. The private constructor then passes the slots to the superclass as typed
 * views. A single dirty-flag word is the only state: invalidateAll sets it and schedules a rebind,
 * and executeBindings clears it.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class FragmentDashboardStandardBindingImpl extends FragmentDashboardStandardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root LinearLayout, so id slots start at 1. The size 7 passed to
        // mapBindings must cover the highest slot used here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dashboardStandardNotification, 1);
        sViewsWithIds.put(R.id.dashboardStandardNotificationText, 2);
        sViewsWithIds.put(R.id.dashboardStandardNotificationButton, 3);
        sViewsWithIds.put(R.id.dashboardProductList, 4);
        sViewsWithIds.put(R.id.dashboardDigitalPayment, 5);
        sViewsWithIds.put(R.id.dashboardBusinessOverview, 6);
    }

    public FragmentDashboardStandardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardStandardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.adminLayout.setTag(null);
        setRootTag(root);
        // The flag field starts as all ones, and invalidateAll replaces it with 1.
        // hasPendingBindings then reports true until executeBindings resets the flag to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id, stores nothing and reports true, because this layout declares no
     * variables to hold.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
