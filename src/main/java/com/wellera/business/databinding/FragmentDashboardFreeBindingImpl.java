/*
 * Builds the free dashboard binding by mapping an eleven-slot array from the inflated tree. Slots
 * 1 to 10 feed the parent's fields and slot 0, the root ScrollView, is kept here. No expressions
 * are bound, so mDirtyFlags is the only state: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class FragmentDashboardFreeBindingImpl extends FragmentDashboardFreeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dashboardSell, 1);
        sViewsWithIds.put(R.id.dashboardDueList, 2);
        sViewsWithIds.put(R.id.dashboardTallyNotification, 3);
        sViewsWithIds.put(R.id.dashboardTallyNotificationCancel, 4);
        sViewsWithIds.put(R.id.dashboardTransaction, 5);
        sViewsWithIds.put(R.id.dashboardMarketing, 6);
        sViewsWithIds.put(R.id.dashboardExpenses, 7);
        sViewsWithIds.put(R.id.dashboardReports, 8);
        sViewsWithIds.put(R.id.dashboardPeople, 9);
        // Slots follow layout order, from dashboardSell at 1 to dashboardCalculator at 10.
        sViewsWithIds.put(R.id.dashboardCalculator, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentDashboardFreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardFreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come in the parent's name order, not slot order: dashboardCalculator is first,
        // so slot 10 leads, and dashboardSell, slot 1, is seventh.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            );
        // The root of this layout is a ScrollView; a different root type would make this cast
        // throw at construction.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Any set bit counts as pending, whether it is the initial all-ones value or the 0x1
            // from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing, since this class has no variable fields.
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
