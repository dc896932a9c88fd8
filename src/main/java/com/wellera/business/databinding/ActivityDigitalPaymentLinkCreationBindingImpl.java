/*
 * Binds the digital payment link creation screen. The public constructor hands the root view to
 * mapBindings, which fills a five-slot array: the root goes in index 0 and the four views with ids
 * go in the indices set in the static block. The private constructor then passes those views to
 * the base class. No variables or observable fields are bound, so the dirty flag only records that
 * a rebind was requested, and executeBindings just clears it.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellera.business.R;

public class ActivityDigitalPaymentLinkCreationBindingImpl extends ActivityDigitalPaymentLinkCreationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers index the array that mapBindings returns; slot 0 is kept for the root, so
        // the ids start at 1.
        sViewsWithIds.put(R.id.digitalPaymentCreationHeadingLayout, 1);
        sViewsWithIds.put(R.id.digitalPaymentCreationBack, 2);
        sViewsWithIds.put(R.id.digitalPaymentCreationAmount, 3);
        sViewsWithIds.put(R.id.digitalPaymentCreationDone, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDigitalPaymentLinkCreationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDigitalPaymentLinkCreationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, not in slot order, so slot
        // 3, the amount field, comes first.
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The field starts with every bit set; setting only bit 0 marks one pending rebind, and
        // requestRebind then schedules executeBindings.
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
