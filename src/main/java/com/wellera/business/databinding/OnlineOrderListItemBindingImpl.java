/*
 * Binds a LinearLayout-rooted order list row, with six TextViews and an inner LinearLayout, to the
 * typed fields of its parent class; no variables or observed data are bound. mapBindings fills an
 * eight-slot array, with the root at 0 and the ids at 1 to 7 from sViewsWithIds, and the private
 * constructor casts each slot. A dirty-flag long guarded by this object's lock marks a pending
 * rebind, which executeBindings clears without writing to any view.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class OnlineOrderListItemBindingImpl extends OnlineOrderListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots 1 to 7 set here are the indices the private constructor reads, though it reads
        // them in a different order.
        sViewsWithIds.put(R.id.order_list_item_layout, 1);
        sViewsWithIds.put(R.id.order_list_item_id, 2);
        sViewsWithIds.put(R.id.order_list_item_status, 3);
        sViewsWithIds.put(R.id.order_list_item_customer_name, 4);
        sViewsWithIds.put(R.id.order_list_item_price, 5);
        sViewsWithIds.put(R.id.order_list_item_qty, 6);
        sViewsWithIds.put(R.id.order_list_item_date, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OnlineOrderListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OnlineOrderListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields are passed in the parent's order, so the customer name (slot 4) comes first and
        // the date (slot 7) second; the inner layout at slot 1 is cast to LinearLayout and the
        // rest to TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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

    /**
     * No field is observed, so a change notification never triggers a rebind.
     */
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
