/*
 * Attaches the NID verification screen's layout to typed view references, with no bound variables
 * and no observed fields. The public constructor asks mapBindings to collect ten slots: the
 * ScrollView root in slot 0 and the ids listed in sViewsWithIds in slots 1 to 9. The private
 * constructor casts those slots into the superclass fields. The only state is a dirty-flag long
 * under the instance lock. invalidateAll sets it and requests a rebind, and executeBindings clears
 * it without changing any view.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class ActivityNIDVerificationBindingImpl extends ActivityNIDVerificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are layout ids and values are array slots. The two customer ids are reused here
        // exactly as named in the layout resources.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nidVerificationBack, 1);
        sViewsWithIds.put(R.id.marketingShopCustomerInformation, 2);
        sViewsWithIds.put(R.id.marketingShopCustomerName, 3);
        sViewsWithIds.put(R.id.nidVerificationBackImageCard, 4);
        sViewsWithIds.put(R.id.nidVerificationBackImage, 5);
        sViewsWithIds.put(R.id.nidVerificationFrontImageCard, 6);
        sViewsWithIds.put(R.id.nidVerificationFrontImage, 7);
        sViewsWithIds.put(R.id.nidVerificationNUmber, 8);
        sViewsWithIds.put(R.id.nidVerificationSave, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityNIDVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover the root at index 0 plus the highest mapped index, 9
        // (nidVerificationSave).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityNIDVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are ordered for the superclass constructor. For example, bindings[1]
        // (nidVerificationBack) is the third argument, cast to ImageView, and the two
        // MaterialCardView casts take slots 4 and 6.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.Button) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending; 0x1 is enough because executeBindings
                // only checks nothing and resets to 0.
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
