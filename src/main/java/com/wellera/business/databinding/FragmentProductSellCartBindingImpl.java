/*
 * Binds the sell-cart fragment's views to the fields declared in FragmentProductSellCartBinding. A
 * static table gives each view id a slot from 1 to 12, the public constructor has mapBindings fill
 * a 13-slot array with the root RelativeLayout at slot 0, and the private constructor casts each
 * slot to the type the superclass expects. No variables or observable fields are bound, so the
 * rebind cycle only moves mDirtyFlags: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class FragmentProductSellCartBindingImpl extends FragmentProductSellCartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null include table means mapBindings looks for no nested included layouts.
        sIncludes = null;
        // Each number is a slot in the array mapBindings returns, and it must match the index the
        // private constructor casts. For example, R.id.sellBack is put at 2, and bindings[2] is
        // passed as the ImageView argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.productSellCartHeading, 1);
        sViewsWithIds.put(R.id.sellBack, 2);
        sViewsWithIds.put(R.id.sellHelpAnimation, 3);
        sViewsWithIds.put(R.id.productSellCartRecyclerview, 4);
        sViewsWithIds.put(R.id.productSellCartBottomLayout, 5);
        sViewsWithIds.put(R.id.productSellCartTotal, 6);
        sViewsWithIds.put(R.id.productSellDiscountLayout, 7);
        sViewsWithIds.put(R.id.add_to_cart_dialogLayout, 8);
        sViewsWithIds.put(R.id.productSellPercentDiscount, 9);
        sViewsWithIds.put(R.id.productSellAmountDiscount, 10);
        sViewsWithIds.put(R.id.productSellCartGrandTotal, 11);
        sViewsWithIds.put(R.id.productSellCartPayment, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentProductSellCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: slot 0 for the root plus the twelve slots registered in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentProductSellCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields to track. Arguments
        // follow the superclass parameter order, not slot order, which is why bindings[8], the
        // add_to_cart_dialogLayout view, comes first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.Button) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view so it no longer carries the tag read while mapping.
        // setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the flags end at 1
        // and the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's monitor, the same lock that
        // executeBindings and hasPendingBindings take.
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
