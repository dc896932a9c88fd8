/*
 * Binds a ScrollView-rooted layout with eleven id-tagged child views to the typed fields of its
 * parent class, with no variables or observed data. The public constructor has mapBindings walk
 * the inflated tree into a 12-slot array, with the root at slot 0 and each id at the slot given in
 * sViewsWithIds. The private constructor then casts each slot to the type the parent expects. A
 * single dirty-flag long, guarded by this object's lock, tracks whether a rebind is pending:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class FragmentEmiSummaryBindingImpl extends FragmentEmiSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers 1 to 11 set here are the indices the private constructor reads, so
        // changing one means changing the matching cast there as well.
        sViewsWithIds.put(R.id.emiHeadingLayout, 1);
        sViewsWithIds.put(R.id.emiBack, 2);
        sViewsWithIds.put(R.id.createEmiMain, 3);
        sViewsWithIds.put(R.id.emiMonthSelectionPaymentClarification, 4);
        sViewsWithIds.put(R.id.emiSummaryEmiAmount, 5);
        sViewsWithIds.put(R.id.emiSummaryInterestRate, 6);
        sViewsWithIds.put(R.id.emiSummaryNumberOfPayment, 7);
        sViewsWithIds.put(R.id.emiSummaryPaymentAmount, 8);
        sViewsWithIds.put(R.id.emiSummaryTotalInterest, 9);
        sViewsWithIds.put(R.id.emiSummaryTotalPayable, 10);
        sViewsWithIds.put(R.id.emiSummaryCreateLink, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentEmiSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is the root slot plus the eleven ids above; sIncludes is null, so no
        // included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentEmiSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The views are passed in the parent's field
        // order, not slot order, so slot 3 (createEmiMain, a LinearLayout) comes first, and a view
        // whose type no longer matches its cast fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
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
