/*
 * Binds the market screen's root RelativeLayout and ten id-tagged child views into the typed
 * fields of ActivityMarketBinding, with no variables or observable fields behind them. The public
 * constructor has mapBindings fill an eleven-slot array. The private constructor casts each slot
 * to its view type for the superclass, then marks the binding dirty. mDirtyFlags, guarded by
 * synchronized(this), is the only state: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class ActivityMarketBindingImpl extends ActivityMarketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags are mapped. sViewsWithIds gives each id its slot in the bindings array,
        // slots 1 to 10, leaving slot 0 for the root view.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sellHeading, 1);
        sViewsWithIds.put(R.id.sellBack, 2);
        sViewsWithIds.put(R.id.sellExchangeDelete, 3);
        sViewsWithIds.put(R.id.sellHelpAnimation, 4);
        sViewsWithIds.put(R.id.sellTab, 5);
        sViewsWithIds.put(R.id.sellQuickSellTab, 6);
        sViewsWithIds.put(R.id.sellQuickSellText, 7);
        sViewsWithIds.put(R.id.sellProductSellTab, 8);
        sViewsWithIds.put(R.id.sellProductSellText, 9);
        sViewsWithIds.put(R.id.sellContainer, 10);
    }

    public ActivityMarketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots means the root plus the ten ids above; for example R.id.sellBack lands in
        // slot 2 and is then cast to ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMarketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clears the root view's plain tag once the views are mapped; setRootTag then keeps this
        // binding on the root so it can be found from that view.
        this.sellMain.setTag(null);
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

    /**
     * Every bit is set once the superclass constructor returns; invalidateAll in the constructor
     * then narrows it to 1, and executeBindings resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
