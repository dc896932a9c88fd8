/*
 * Implements the order details binding for a layout with thirty-one identified views under a
 * ScrollView root. One mapBindings pass fills a thirty-two-slot array from the id table in the
 * static block. The private constructor then casts and reorders those slots to fit the
 * superclass's alphabetical parameter list. There are no variables or observed fields, so the only
 * state is a dirty-flag long guarded by the instance lock. invalidateAll sets it and schedules a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without changing any view.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class ActivityOrderDetailsBindingImpl extends ActivityOrderDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of this table, top to bottom from 1 to 31; the order of the
        // superclass parameters is different, so each id's slot must be looked up here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.orderDetailsBack, 1);
        sViewsWithIds.put(R.id.orderDetailsProductRecyclerview, 2);
        sViewsWithIds.put(R.id.orderDetailCustomerName, 3);
        sViewsWithIds.put(R.id.orderDetailsCustomerMobile, 4);
        sViewsWithIds.put(R.id.orderDetailsCustomerMail, 5);
        sViewsWithIds.put(R.id.orderDetailsCall, 6);
        sViewsWithIds.put(R.id.orderDetailsMobileCopy, 7);
        sViewsWithIds.put(R.id.orderDetailsOrderId, 8);
        sViewsWithIds.put(R.id.orderDetailsOrderIdCopy, 9);
        sViewsWithIds.put(R.id.orderDetailsTime, 10);
        sViewsWithIds.put(R.id.orderDetailsAddress, 11);
        sViewsWithIds.put(R.id.orderDetailsDivision, 12);
        sViewsWithIds.put(R.id.orderDetailsDistrict, 13);
        sViewsWithIds.put(R.id.orderDetailsArea, 14);
        sViewsWithIds.put(R.id.orderDetailsPaymentMethod, 15);
        sViewsWithIds.put(R.id.orderDetailsPaymentMethodImage, 16);
        sViewsWithIds.put(R.id.orderDetailsPaymentMethodHelpText, 17);
        sViewsWithIds.put(R.id.orderDetailsDigitalPayment, 18);
        sViewsWithIds.put(R.id.orderDetailsTotalAmount, 19);
        sViewsWithIds.put(R.id.orderDetailsTotalPrice, 20);
        sViewsWithIds.put(R.id.orderDetailsTotalPayable, 21);
        sViewsWithIds.put(R.id.orderDetailsReceiptDownload, 22);
        sViewsWithIds.put(R.id.orderDetailsReceiptShare, 23);
        sViewsWithIds.put(R.id.orderDetailsActionLayout, 24);
        sViewsWithIds.put(R.id.orderDetailsNegativeButton, 25);
        sViewsWithIds.put(R.id.orderDetailsPositiveButton, 26);
        sViewsWithIds.put(R.id.orderDetailsHelpText, 27);
        sViewsWithIds.put(R.id.orderDetailsDeliveryPartnerLayout, 28);
        sViewsWithIds.put(R.id.orderDetailsDeliveryPartnerText, 29);
        sViewsWithIds.put(R.id.orderDetailsOditiya, 30);
        sViewsWithIds.put(R.id.orderDetailsCustom, 31);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots cover the root at 0 and the highest mapped index, 31 (orderDetailsCustom);
        // adding an id means raising this number to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by slot: the first argument, orderDetailCustomerName, is bindings[3], and the
        // second, the action LinearLayout, is bindings[24]. The RecyclerView argument is
        // bindings[2]. Because nearly all casts are TextView, a wrong index still compiles and
        // silently wires the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            );
        // The root has no entry in sViewsWithIds and no public field, so it is kept here from slot
        // 0.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root after the root's tag has been cleared, so
        // the binding can later be looked up from the view.
        setRootTag(root);
        // Must come after every field assignment: the scheduled rebind then runs against a fully
        // built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction, the all-ones field initializer has already run and is
                // replaced here by 0x1; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading inside the lock keeps this check consistent with writers in invalidateAll
            // and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes no action on either argument, because the class has no variable fields to assign,
        // and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so a change is never
        // reported and no rebind is triggered from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole binding step; after it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
