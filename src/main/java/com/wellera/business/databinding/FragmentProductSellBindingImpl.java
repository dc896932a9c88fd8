/*
 * Concrete binding for the product sell layout: it maps the layout's views into an array once,
 * passes them to the parent by slot, and tracks whether a rebind is pending. The static table
 * gives each view id its slot. The root RelativeLayout takes slot 0 and becomes the parent's
 * mainLayout field, so no separate root field is kept. The layout binds no variables or
 * expressions, so rebinding only sets and clears one dirty flag.
 */
package com.wellera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.wellera.business.R;

public class FragmentProductSellBindingImpl extends FragmentProductSellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The thirteen ids take slots 1 to 13, leaving slot 0 for the root, so the array needs
        // fourteen entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productSellSearch, 1);
        sViewsWithIds.put(R.id.productSellFilter, 2);
        sViewsWithIds.put(R.id.productSellScan, 3);
        sViewsWithIds.put(R.id.productSellSearchTextLayout, 4);
        sViewsWithIds.put(R.id.productSellSearchText, 5);
        sViewsWithIds.put(R.id.productSellSearchTextCancel, 6);
        sViewsWithIds.put(R.id.productSellRecyclerview, 7);
        sViewsWithIds.put(R.id.productSellDidNotFind, 8);
        sViewsWithIds.put(R.id.productSellAddProduct, 9);
        sViewsWithIds.put(R.id.productSellCartCard, 10);
        sViewsWithIds.put(R.id.productSellTotalPrice, 11);
        sViewsWithIds.put(R.id.productSellItemCard, 12);
        sViewsWithIds.put(R.id.productSellTotalItem, 13);
    }

    public FragmentProductSellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 must exceed every slot value in sViewsWithIds. A new id at slot 14 without
        // raising it would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentProductSellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: for example productSellAddProduct comes
        // second but reads slot 9. Count 0 means no observable objects are watched.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[9]
            , (MaterialCardView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (CardView) bindings[12]
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[3]
            , (EditText) bindings[1]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            );
        // mainLayout is slot 0, the root. Clearing its tag removes the marker used to find it
        // during mapping.
        this.mainLayout.setTag(null);
        // Records this binding on the root view, so a lookup of the binding from that view returns
        // this instance.
        setRootTag(root);
        // Marks bindings dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices with no expressions to track; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is non-zero from construction until executeBindings clears it, and again
            // after each invalidateAll.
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
        // No observable objects are registered, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to push into the views, so executing only resets the dirty
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
