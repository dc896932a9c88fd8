/*
 * Builds the EMI creation binding from an inflated tree. mapBindings fills a fourteen-slot array
 * using the ids below; slots 1 to 13 are handed to the parent constructor and slot 0 is kept as
 * the root ScrollView. The layout binds no expressions, so mDirtyFlags is the only state:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class FragmentEmiCreateBindingImpl extends FragmentEmiCreateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emiHeadingLayout, 1);
        sViewsWithIds.put(R.id.emiBack, 2);
        sViewsWithIds.put(R.id.createEmiCustomerLayout, 3);
        sViewsWithIds.put(R.id.createEmiName, 4);
        sViewsWithIds.put(R.id.createEmiMobile, 5);
        sViewsWithIds.put(R.id.createEmiAddress, 6);
        sViewsWithIds.put(R.id.createEmiCustomerDropDown, 7);
        sViewsWithIds.put(R.id.createEmiSellAmount, 8);
        sViewsWithIds.put(R.id.createEmiAmount, 9);
        sViewsWithIds.put(R.id.createEmiBank, 10);
        sViewsWithIds.put(R.id.createEmiMain, 11);
        sViewsWithIds.put(R.id.emiHelp, 12);
        // Slot numbers follow layout order, from emiHeadingLayout at 1 to createEmiNext at 13.
        sViewsWithIds.put(R.id.createEmiNext, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentEmiCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the thirteen ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentEmiCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field-name order, not slot order: createEmiAddress, slot
        // 6, is first and emiHelp, slot 12, is last. The casts fix each type: slots 4, 5 and 6 are
        // AutoCompleteTextViews, 9 is an EditText and 13 is a Button, so changing a view's type in
        // the layout means changing its cast here.
        super(bindingComponent, root, 0
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.AutoCompleteTextView) bindings[5]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after all assignments so the first requested rebind sees a complete binding.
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
        // No observables exist, because super was given 0 local fields, so there is nothing to
        // react to.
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
