/*
 * Binds the fragment_cash_sell layout's 29 named views to the superclass's final fields.
 * mapBindings fills a 30-slot array from the id-to-slot table, with slot 0 being the root
 * ScrollView. The constructor passes each slot as a typed view, then marks the binding dirty. A
 * single synchronized flag records whether a rebind is pending. With no variables or observed
 * fields, executeBindings only clears that flag.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class FragmentCashSellBindingImpl extends FragmentCashSellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this order. After the grid at slot 2, the twenty keys take slots 3
        // to 22 in rows of four: Clear, Sign, Percent, Divide; then 7, 8, 9, Multiply; 4, 5, 6,
        // Minus; 1, 2, 3, Plus; and 0, Dot, Delete, Equal.
        sViewsWithIds.put(R.id.cashSellReceivedAmount, 1);
        sViewsWithIds.put(R.id.cashSellKeyboard, 2);
        sViewsWithIds.put(R.id.cashSellKeyboardClear, 3);
        sViewsWithIds.put(R.id.cashSellKeyboardSign, 4);
        sViewsWithIds.put(R.id.cashSellKeyboardPercent, 5);
        sViewsWithIds.put(R.id.cashSellKeyboardDivide, 6);
        sViewsWithIds.put(R.id.cashSellKeyboard7, 7);
        sViewsWithIds.put(R.id.cashSellKeyboard8, 8);
        sViewsWithIds.put(R.id.cashSellKeyboard9, 9);
        sViewsWithIds.put(R.id.cashSellKeyboardMultiply, 10);
        sViewsWithIds.put(R.id.cashSellKeyboard4, 11);
        sViewsWithIds.put(R.id.cashSellKeyboard5, 12);
        sViewsWithIds.put(R.id.cashSellKeyboard6, 13);
        sViewsWithIds.put(R.id.cashSellKeyboardMinus, 14);
        sViewsWithIds.put(R.id.cashSellKeyboard1, 15);
        sViewsWithIds.put(R.id.cashSellKeyboard2, 16);
        sViewsWithIds.put(R.id.cashSellKeyboard3, 17);
        sViewsWithIds.put(R.id.cashSellKeyboardPlus, 18);
        sViewsWithIds.put(R.id.cashSellKeyboard0, 19);
        sViewsWithIds.put(R.id.cashSellKeyboardDot, 20);
        sViewsWithIds.put(R.id.cashSellKeyboardDelete, 21);
        sViewsWithIds.put(R.id.cashSellKeyboardEqual, 22);
        // Slots 23 to 29 hold the date, the four receipt views, the received button and the
        // description.
        sViewsWithIds.put(R.id.cashSellDate, 23);
        sViewsWithIds.put(R.id.cashSellReceipt, 24);
        sViewsWithIds.put(R.id.cashSellReceiptImageLayout, 25);
        sViewsWithIds.put(R.id.cashSellReceiptCancelIcon, 26);
        sViewsWithIds.put(R.id.cashSellReceiptImage, 27);
        sViewsWithIds.put(R.id.cashSellReceivedButton, 28);
        sViewsWithIds.put(R.id.cashSellDescription, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentCashSellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: the root plus 29 ids, so the highest slot is 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentCashSellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken by slot to match the superclass's field-name order. For example,
        // cashSellKeyboard0 comes from slot 19 and cashSellKeyboard1 from slot 15.
        // cashSellReceivedAmount, the second-to-last argument, comes from slot 1. A wrong slot
        // number either fails the cast or silently swaps two TextViews, because most keys share
        // that type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (android.widget.EditText) bindings[29]
            , (android.widget.GridLayout) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[28]
            );
        // The root ScrollView is not in sViewsWithIds and is reached only through slot 0.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set. It leaves the flag at 1 until the first executeBindings.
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
            // Any nonzero flag, including the initial all ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, under the same lock the other methods use; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
