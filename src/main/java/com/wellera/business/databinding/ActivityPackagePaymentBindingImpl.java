/*
 * Concrete binding for activity_package_payment. A static table maps each view id to a slot, and
 * mapBindings walks the inflated tree to fill a 17-slot array from it. The private constructor
 * then casts each slot and passes it to the parent class, with slot 0 holding the root ScrollView,
 * which has no table entry. The layout has no expressions, so the dirty flag only records that a
 * rebind was requested, and executeBindings clears it.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class ActivityPackagePaymentBindingImpl extends ActivityPackagePaymentBinding  {

    /**
     * No other layouts are included, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to slot index; each number must equal the bindings[] index the private
     * constructor reads for that view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collectBillHeaderLayout, 1);
        sViewsWithIds.put(R.id.subscriptionPaymentBack, 2);
        sViewsWithIds.put(R.id.confirmUpperLayout, 3);
        sViewsWithIds.put(R.id.subscriptionPaymentPackage, 4);
        sViewsWithIds.put(R.id.subscriptionPaymentSpecialOfferHeading, 5);
        sViewsWithIds.put(R.id.subscriptionPaymentSpecialOfferCard, 6);
        sViewsWithIds.put(R.id.subscriptionPaymentSpecialOfferPercentDiscount, 7);
        sViewsWithIds.put(R.id.subscriptionPaymentSpecialOfferSaveText, 8);
        sViewsWithIds.put(R.id.subscriptionPaymentSpecialOfferDuration, 9);
        sViewsWithIds.put(R.id.subscriptionPaymentSpecialOfferRegularPrice, 10);
        sViewsWithIds.put(R.id.subscriptionPaymentSpecialOfferPrice, 11);
        sViewsWithIds.put(R.id.subscriptionPaymentSpecialOfferTimeLeft, 12);
        sViewsWithIds.put(R.id.subscriptionPaymentSpecialOfferGiftLayout, 13);
        sViewsWithIds.put(R.id.subscriptionPaymentSpecialOfferClaim, 14);
        sViewsWithIds.put(R.id.paymentRecyclerview, 15);
        sViewsWithIds.put(R.id.subscriptionPaymentRecharge, 16);
    }

    /**
     * 17 is the array size: the 16 mapped ids in slots 1 to 16 plus the root in slot 0.
     */
    public ActivityPackagePaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPackagePaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so the indexes look
        // shuffled. For example, collectBillHeaderLayout is the first view argument and reads
        // bindings[1], while collectBillScrollLayout, second, reads bindings[0], the root. The 0
        // means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag the layout placed on the root view once the view has been found.
        this.collectBillScrollLayout.setTag(null);
        // Stores this binding on the root, so later lookups from that view return it.
        setRootTag(root);
        // Sets bit 0 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the object lock, the same lock hasPendingBindings and
        // executeBindings use to read and clear it.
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
        // With nothing to bind, clearing the flags is the whole pass, and hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so a binding is pending from construction; the constructor's
     * invalidateAll then narrows it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
