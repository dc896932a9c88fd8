/*
 * Concrete binding for activity_due_add. The public constructor has mapBindings walk the inflated
 * tree into a twenty-slot array, with slot 0 holding the ScrollView root and slots 1 to 19 holding
 * the views with ids from the static table. The private constructor casts each slot and hands it
 * to the base class in that class's parameter order. Because there are no variables or observable
 * fields, the dirty-flag methods only track whether a rebind is queued, and executeBindings has no
 * view updates to do.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellera.business.R;

public class ActivityDueAddBindingImpl extends ActivityDueAddBinding  {

    /**
     * With no included layouts, mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers must stay unique and below the array size of 20 given to mapBindings;
        // adding a view means raising that size too.
        sViewsWithIds.put(R.id.addDueHeaderLayout, 1);
        sViewsWithIds.put(R.id.addDueBack, 2);
        sViewsWithIds.put(R.id.addDueCustomerLayout, 3);
        sViewsWithIds.put(R.id.addDueName, 4);
        sViewsWithIds.put(R.id.addDueCustomerDropDown, 5);
        sViewsWithIds.put(R.id.addDueMobile, 6);
        sViewsWithIds.put(R.id.addDueAddress, 7);
        sViewsWithIds.put(R.id.addDueAmount, 8);
        sViewsWithIds.put(R.id.addDueSellAmount, 9);
        sViewsWithIds.put(R.id.addDueDate, 10);
        sViewsWithIds.put(R.id.addDueDateText, 11);
        sViewsWithIds.put(R.id.addDueReceipt, 12);
        sViewsWithIds.put(R.id.addDueReceiptPlaceHolderLayout, 13);
        sViewsWithIds.put(R.id.addDueReceiptIcon, 14);
        sViewsWithIds.put(R.id.addDueReceiptText, 15);
        sViewsWithIds.put(R.id.addDueReceiptImageLayout, 16);
        sViewsWithIds.put(R.id.addDueReceiptImage, 17);
        sViewsWithIds.put(R.id.addDueReceiptCancelIcon, 18);
        sViewsWithIds.put(R.id.addDueSave, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityDueAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityDueAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, matches onFieldChange having no fields to watch. addDueAddress is
        // the first view parameter, so slot 7 is passed first even though the table maps it
        // seventh.
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (android.widget.AutoCompleteTextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag the layout root carried for binding lookup, leaving the tag free for
        // other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with just bit 0. The value is still
                // non-zero, so hasPendingBindings reports true until executeBindings runs.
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
