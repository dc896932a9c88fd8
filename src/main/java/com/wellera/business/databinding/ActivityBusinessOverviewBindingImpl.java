/*
 * Builds the business overview binding from a live view tree. A static table gives each view that
 * has an id a slot index, and mapBindings walks the tree into an array of eighteen slots. The
 * private constructor then casts those slots into the superclass fields. A single dirty bit drives
 * the base class rebind cycle, and since this layout has no binding expressions, executeBindings
 * only clears that bit.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class ActivityBusinessOverviewBindingImpl extends ActivityBusinessOverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root ScrollView, so ids start at 1. For example,
        // R.id.businessOverviewDay gets slot 5, and the constructor casts that slot to TextView
        // and passes it second, which fills businessOverviewDay.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reportsBack, 1);
        sViewsWithIds.put(R.id.businessOverviewProductWiseReport, 2);
        sViewsWithIds.put(R.id.businessOverviewCustomerWiseReport, 3);
        sViewsWithIds.put(R.id.businessOverviewEmployeeWiseReport, 4);
        sViewsWithIds.put(R.id.businessOverviewDay, 5);
        sViewsWithIds.put(R.id.businessOverviewWeek, 6);
        sViewsWithIds.put(R.id.businessOverviewMonth, 7);
        sViewsWithIds.put(R.id.businessOverviewYear, 8);
        sViewsWithIds.put(R.id.businessOverviewPrevTimePeriod, 9);
        sViewsWithIds.put(R.id.businessOverviewNextTimePeriod, 10);
        sViewsWithIds.put(R.id.businessOverviewStartDay, 11);
        sViewsWithIds.put(R.id.businessOverviewTotalProductSold, 12);
        sViewsWithIds.put(R.id.businessOverviewTotalProductSoldAmount, 13);
        sViewsWithIds.put(R.id.businessOverviewTotalCollected, 14);
        sViewsWithIds.put(R.id.businessOverviewTotalProfit, 15);
        sViewsWithIds.put(R.id.businessOverviewTotalDue, 16);
        sViewsWithIds.put(R.id.businessOverviewTotalExpense, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityBusinessOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root plus the seventeen ids in sViewsWithIds, one more than the highest index,
        // 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityBusinessOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked. The arguments follow the
        // superclass parameter order, so the indices jump: slot 3
        // (businessOverviewCustomerWiseReport) goes first and slot 1 (reportsBack) goes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            );
        // The root is cast to ScrollView, so a layout whose root is a different view type would
        // throw ClassCastException here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // mapBindings has already read the root's tag, so the tag is cleared. setRootTag then tags
        // the root with this binding, so a later bind on the same view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned. It marks the binding dirty and schedules the
        // first pass.
        invalidateAll();
    }

    /**
     * Sets the lone dirty bit 0x1 under the lock, replacing any wider value, then asks the base
     * class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, reading the flags under the same lock the
     * writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds no variables: the id and value are ignored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no observed fields, no change callback can mark anything dirty, so the result is always
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags, since there is nothing to write into the views. The mDirtyFlags field
     * below starts with every bit set. Its initializer runs after the superclass constructor
     * returns, so the flags read as pending until the constructor's invalidateAll narrows them to
     * 0x1.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
