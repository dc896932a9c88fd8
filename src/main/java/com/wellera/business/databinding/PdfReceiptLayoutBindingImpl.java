/*
 * Fills PdfReceiptLayoutBinding's twenty-one fields from a pdf_receipt_layout view tree. The
 * static block registers twenty ids at slots 1 to 20, the public constructor has mapBindings fill
 * a 21-slot array with the root LinearLayout at 0, and the private constructor forwards the slots
 * in the superclass's parameter order. No variables are bound, so the binding cycle only sets
 * mDirtyFlags to 1 in invalidateAll and back to 0 in executeBindings.
 */
package com.wellera.business.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class PdfReceiptLayoutBindingImpl extends PdfReceiptLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers follow the order the views are registered here, and they must agree with
        // the indices cast below. For example, receiptAmountReceived is at 17, and bindings[17] is
        // the first argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.receiptShopName, 1);
        sViewsWithIds.put(R.id.receiptShopAddress, 2);
        sViewsWithIds.put(R.id.textView4, 3);
        sViewsWithIds.put(R.id.receiptCustomerName, 4);
        sViewsWithIds.put(R.id.receiptCustomerMobile, 5);
        sViewsWithIds.put(R.id.receiptCustomerAddress, 6);
        sViewsWithIds.put(R.id.receiptTime, 7);
        sViewsWithIds.put(R.id.receiptTotalPayable, 8);
        sViewsWithIds.put(R.id.receiptProductLayout, 9);
        sViewsWithIds.put(R.id.receiptTotal, 10);
        sViewsWithIds.put(R.id.receiptDiscount, 11);
        sViewsWithIds.put(R.id.receiptTotalVat, 12);
        sViewsWithIds.put(R.id.receiptTotalPayableAmount, 13);
        sViewsWithIds.put(R.id.receiptPaymentMethod, 14);
        sViewsWithIds.put(R.id.receiptPaymentLinkHeading, 15);
        sViewsWithIds.put(R.id.receiptPaymentLink, 16);
        sViewsWithIds.put(R.id.receiptAmountReceived, 17);
        sViewsWithIds.put(R.id.receiptChangeAmount, 18);
        sViewsWithIds.put(R.id.receiptDueLeftHeading, 19);
        sViewsWithIds.put(R.id.receiptDueLeft, 20);
    }

    public PdfReceiptLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0 plus the twenty registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private PdfReceiptLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is the superclass's parameter order, not the slot order. Both
        // LinearLayout casts land on the LinearLayout parameters: bindings[0], the root, goes to
        // receiptLayout, and bindings[9] goes to receiptProductLayout.
        super(bindingComponent, root, 0
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[11]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[16]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
        );
        // receiptLayout is the root, so this clears the root's tag before setRootTag stores this
        // binding on it.
        this.receiptLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all flag bits, leaving the flags at 1 and
        // scheduling the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes share this object's monitor with hasPendingBindings and executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and no receipt text is written here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
