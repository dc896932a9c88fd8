/*
 * Builds the EMI month selection binding, the largest in this set. mapBindings fills a 49-slot
 * array; slot 0 is kept as the root ScrollView and slots 1 to 48 go to the parent constructor.
 * Slots 1 to 8 hold the heading, back, customer layout, main, help, bank, total amount and payment
 * clarification views. Slots 9 to 48 hold eight month options of five views each. No expressions
 * are bound, so the only state is mDirtyFlags: invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reads it under the object's lock.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class FragmentEmiMonthSelectionBindingImpl extends FragmentEmiMonthSelectionBinding  {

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
        sViewsWithIds.put(R.id.createEmiMain, 4);
        sViewsWithIds.put(R.id.emiHelp, 5);
        // Slots 6 to 8 are the last ones before the month options, and all three are TextViews.
        sViewsWithIds.put(R.id.emiMonthSelectionBank, 6);
        sViewsWithIds.put(R.id.emiMonthSelectionTotalAmount, 7);
        sViewsWithIds.put(R.id.emiMonthSelectionPaymentClarification, 8);
        // Each month option takes five consecutive slots in the order card, title, option, text,
        // total payable; the 3-month option uses 9 to 13.
        sViewsWithIds.put(R.id.emiMonthSelection3MonthCard, 9);
        sViewsWithIds.put(R.id.emiMonthSelection3MonthTitle, 10);
        sViewsWithIds.put(R.id.emiMonthSelection3Month, 11);
        sViewsWithIds.put(R.id.emiMonthSelection3MonthText, 12);
        sViewsWithIds.put(R.id.emiMonthSelection3MonthTotalPayable, 13);
        // Each later option starts five slots on: 6 months at 14, 9 months at 19.
        sViewsWithIds.put(R.id.emiMonthSelection6MonthCard, 14);
        sViewsWithIds.put(R.id.emiMonthSelection6MonthTitle, 15);
        sViewsWithIds.put(R.id.emiMonthSelection6Month, 16);
        sViewsWithIds.put(R.id.emiMonthSelection6MonthText, 17);
        sViewsWithIds.put(R.id.emiMonthSelection6MonthTotalPayable, 18);
        sViewsWithIds.put(R.id.emiMonthSelection9MonthCard, 19);
        sViewsWithIds.put(R.id.emiMonthSelection9MonthTitle, 20);
        sViewsWithIds.put(R.id.emiMonthSelection9Month, 21);
        sViewsWithIds.put(R.id.emiMonthSelection9MonthText, 22);
        sViewsWithIds.put(R.id.emiMonthSelection9MonthTotalPayable, 23);
        // 12 months takes 24 to 28; a card is always the first slot of its group, so cards sit at
        // 9, 14, 19, 24 and so on.
        sViewsWithIds.put(R.id.emiMonthSelection12MonthCard, 24);
        sViewsWithIds.put(R.id.emiMonthSelection12MonthTitle, 25);
        sViewsWithIds.put(R.id.emiMonthSelection12Month, 26);
        sViewsWithIds.put(R.id.emiMonthSelection12MonthText, 27);
        sViewsWithIds.put(R.id.emiMonthSelection12MonthTotalPayable, 28);
        sViewsWithIds.put(R.id.emiMonthSelection18MonthCard, 29);
        sViewsWithIds.put(R.id.emiMonthSelection18MonthTitle, 30);
        sViewsWithIds.put(R.id.emiMonthSelection18Month, 31);
        sViewsWithIds.put(R.id.emiMonthSelection18MonthText, 32);
        sViewsWithIds.put(R.id.emiMonthSelection18MonthTotalPayable, 33);
        // 24 months takes 34 to 38, and 30 months takes 39 to 43.
        sViewsWithIds.put(R.id.emiMonthSelection24MonthCard, 34);
        sViewsWithIds.put(R.id.emiMonthSelection24MonthTitle, 35);
        sViewsWithIds.put(R.id.emiMonthSelection24Month, 36);
        sViewsWithIds.put(R.id.emiMonthSelection24MonthText, 37);
        sViewsWithIds.put(R.id.emiMonthSelection24MonthTotalPayable, 38);
        sViewsWithIds.put(R.id.emiMonthSelection30MonthCard, 39);
        sViewsWithIds.put(R.id.emiMonthSelection30MonthTitle, 40);
        sViewsWithIds.put(R.id.emiMonthSelection30Month, 41);
        sViewsWithIds.put(R.id.emiMonthSelection30MonthText, 42);
        sViewsWithIds.put(R.id.emiMonthSelection30MonthTotalPayable, 43);
        // 36 months ends the map at 48, which is why the array needs 49 slots.
        sViewsWithIds.put(R.id.emiMonthSelection36MonthCard, 44);
        sViewsWithIds.put(R.id.emiMonthSelection36MonthTitle, 45);
        sViewsWithIds.put(R.id.emiMonthSelection36Month, 46);
        sViewsWithIds.put(R.id.emiMonthSelection36MonthText, 47);
        sViewsWithIds.put(R.id.emiMonthSelection36MonthTotalPayable, 48);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentEmiMonthSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 is the 48 ids plus root slot 0; one more five-view option would raise it to 54.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FragmentEmiMonthSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field names compared as text, not slot order. Slots 3, 4,
        // 2, 1 and 5 come first. Then come the 12, 18, 24, 30 and 36 month groups, followed by 3,
        // 6 and 9, because "36" sorts before "3M" ('6' precedes 'M'). Last are bank, payment
        // clarification and total amount at 6, 8 and 7. Inside a group the order is option, card,
        // text, title, total payable, so the 12-month group passes 26, 24, 27, 25, 28. Each card
        // slot is cast to MaterialCardView and every other view to TextView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.material.card.MaterialCardView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (com.google.android.material.card.MaterialCardView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (com.google.android.material.card.MaterialCardView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[41]
            , (com.google.android.material.card.MaterialCardView) bindings[39]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (com.google.android.material.card.MaterialCardView) bindings[44]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // The root is a ScrollView; a layout with a different root type would fail this cast.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs as the last step, so the rebind it requests works on a fully assigned binding, and
        // the all-ones initial flag becomes 0x1.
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
            // Non-zero means a rebind is still owed, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for every variable id while storing nothing, since no variable field
            // exists here.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because super was given 0 local fields, so no observable can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, clearing the flag is the whole rebind; hasPendingBindings
            // then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
