/*
 * Links the change-banner screen's view tree to the typed fields of its binding class; the layout
 * has no data expressions. The public constructor calls mapBindings, which walks the tree under
 * root and fills a ten-slot array. The private constructor casts each slot into the superclass
 * fields, then marks the binding dirty. From then on, invalidateAll, hasPendingBindings and
 * executeBindings share only mDirtyFlags, and each reads or writes it under this object's lock.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class ActivityChangeBannerBindingImpl extends ActivityChangeBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array. Slot 0 is kept for the root
        // ScrollView, so the ids fill slots 1 through 9 and mapBindings is asked for ten slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ChangeBannerHeadingLayout, 1);
        sViewsWithIds.put(R.id.ChangeBannerBack, 2);
        sViewsWithIds.put(R.id.ChangeBannerMainLayout, 3);
        sViewsWithIds.put(R.id.bannerSlider, 4);
        sViewsWithIds.put(R.id.ChangeBannerSelectedLayout, 5);
        sViewsWithIds.put(R.id.ChangeBannerSampleGrid, 6);
        sViewsWithIds.put(R.id.changeBannerAddLayout, 7);
        sViewsWithIds.put(R.id.changeBannerImage, 8);
        sViewsWithIds.put(R.id.changeBannerSave, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityChangeBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityChangeBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order. For example, the
        // first argument is slot 2, the back ImageView, and bannerSlider comes sixth from slot 4.
        // If a view's type changes in the layout, its cast here throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.GridLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.smarteist.autoimageslider.SliderView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setTag(null) clears the root's plain tag once mapping has used it. setRootTag then
        // records this binding on the root view itself.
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
