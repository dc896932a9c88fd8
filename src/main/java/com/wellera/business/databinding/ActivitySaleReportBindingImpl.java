/*
 * Concrete binding for activity_sale_report that locates its views once and hands them to the
 * parent. mapBindings walks the inflated tree into a 14-slot array using the id table, and the
 * private constructor casts each slot and passes it on. Slot 0 is the root RelativeLayout, which
 * is kept in mboundView0 because the parent declares no field for it. The layout has no
 * expressions, so the dirty flag only records a pending rebind, and executeBindings clears it.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class ActivitySaleReportBindingImpl extends ActivitySaleReportBinding  {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 13 view ids to slots 1 to 13; each number must match the index the private constructor
     * reads for that view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.saleReportHeading, 1);
        sViewsWithIds.put(R.id.reportsBack, 2);
        sViewsWithIds.put(R.id.businessOverviewHeadingTitle, 3);
        sViewsWithIds.put(R.id.transactionListStartDate, 4);
        sViewsWithIds.put(R.id.transactionListEndDate, 5);
        sViewsWithIds.put(R.id.businessOverviewDay, 6);
        sViewsWithIds.put(R.id.businessOverviewWeek, 7);
        sViewsWithIds.put(R.id.businessOverviewMonth, 8);
        sViewsWithIds.put(R.id.businessOverviewYear, 9);
        sViewsWithIds.put(R.id.businessOverviewPrevTimePeriod, 10);
        sViewsWithIds.put(R.id.businessOverviewStartDay, 11);
        sViewsWithIds.put(R.id.businessOverviewNextTimePeriod, 12);
        sViewsWithIds.put(R.id.saleReportContainer, 13);
    }
    /**
     * Root view of the layout, held only by this class.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySaleReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the 13 mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySaleReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order. For example, businessOverviewDay comes
        // first and is registered as slot 6, so the first view argument is bindings[6]. The 0
        // means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout set on the root after mapBindings has found it.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so lookups from the view return it.
        setRootTag(root);
        // Marks bit 0 dirty and schedules the first rebind.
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
        // Clearing the flag under the lock is the whole pass, since there is nothing to write to
        // the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so a rebind is pending from construction until invalidateAll
     * reduces it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
