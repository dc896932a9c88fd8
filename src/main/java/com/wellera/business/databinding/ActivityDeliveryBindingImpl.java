/*
 * Links the delivery screen's view tree to the fields of its binding class; the layout has no data
 * expressions. mapBindings fills a seven-slot array from the root. The private constructor casts
 * the slots into the superclass fields and marks the binding dirty. The dirty-flag methods only
 * set, test or clear mDirtyFlags under this object's lock.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class ActivityDeliveryBindingImpl extends ActivityDeliveryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root ScrollView takes slot 0 and the six ids fill slots 1 through 6, which is why
        // mapBindings is asked for seven slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dashboardTodayEarningLayout, 1);
        sViewsWithIds.put(R.id.deliveryBack, 2);
        sViewsWithIds.put(R.id.deliveryOditiya, 3);
        sViewsWithIds.put(R.id.deliveryCustomCard, 4);
        sViewsWithIds.put(R.id.deliveryCustomName, 5);
        sViewsWithIds.put(R.id.deliveryAddCustom, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order. For example,
        // deliveryAddCustom comes second from slot 6, and deliveryOditiya comes last from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
