/*
 * Concrete binding for activity_e_m_i. mapBindings collects the ScrollView root into slot 0 and
 * the twelve views with ids into slots 1 to 12 of a thirteen-slot array. The private constructor
 * then casts each slot and passes it to the base class. The dirty flag only marks that a rebind
 * was requested, since there are no variables or observable fields to push into the views.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellera.business.R;

public class ActivityEMIBindingImpl extends ActivityEMIBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The array size of 13 in the public constructor equals the highest slot, 12, plus one; a
        // new id needs the next slot and a larger size.
        sViewsWithIds.put(R.id.emiHeadingLayout, 1);
        sViewsWithIds.put(R.id.emiBack, 2);
        sViewsWithIds.put(R.id.emiNew, 3);
        sViewsWithIds.put(R.id.emiSearch, 4);
        sViewsWithIds.put(R.id.emiListStartDate, 5);
        sViewsWithIds.put(R.id.emiListEndDate, 6);
        sViewsWithIds.put(R.id.emiListToday, 7);
        sViewsWithIds.put(R.id.emiListYesterday, 8);
        sViewsWithIds.put(R.id.emiListLastWeek, 9);
        sViewsWithIds.put(R.id.emiListLastMonth, 10);
        sViewsWithIds.put(R.id.emiRecyclerview, 11);
        sViewsWithIds.put(R.id.emiHelp, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityEMIBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityEMIBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real type in the layout, or construction fails with
        // ClassCastException; here slot 11 must be the RecyclerView and slot 4 the EditText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone is enough to make hasPendingBindings true and let requestRebind
                // schedule a pass.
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
            // Clearing the flag is the entire rebind here, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
