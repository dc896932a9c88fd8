/*
 * Connects the shop settings screen's inflated view tree to typed view references. The constructor
 * has the data binding library's mapBindings walk the root and fill a 26-slot array, using the
 * static id-to-slot table below. It then passes each slot to the superclass constructor as a typed
 * view. A single dirty flag, guarded by synchronizing on this, is set by invalidateAll and cleared
 * by executeBindings. With no variables or observed fields, a rebind changes no view.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class ActivityShopSettingBindingImpl extends ActivityShopSettingBinding  {

    /**
     * No included layouts exist, so sIncludes stays null and mapBindings resolves no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Slot 0 is reserved for the root,
        // so these ids take slots 1 to 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shopSettingHeadingLayout, 1);
        sViewsWithIds.put(R.id.shopSettingBack, 2);
        sViewsWithIds.put(R.id.aboutFB, 3);
        sViewsWithIds.put(R.id.shopSettingAddress, 4);
        sViewsWithIds.put(R.id.shopSettingArea, 5);
        sViewsWithIds.put(R.id.shopSettingBannerLayout, 6);
        sViewsWithIds.put(R.id.shopSettingBannerScrollLayout, 7);
        sViewsWithIds.put(R.id.shopSettingDetailsIcon, 8);
        sViewsWithIds.put(R.id.shopSettingFBLink, 9);
        sViewsWithIds.put(R.id.shopSettingInstaLink, 10);
        sViewsWithIds.put(R.id.shopSettingLogoLayout, 11);
        sViewsWithIds.put(R.id.shopSettingLogo, 12);
        sViewsWithIds.put(R.id.shopSettingPersonalDomainCallLayout, 13);
        sViewsWithIds.put(R.id.shopSettingPersonalDomainCall, 14);
        sViewsWithIds.put(R.id.shopSettingPublicPhone, 15);
        sViewsWithIds.put(R.id.shopSettingPublishStatusSwitch, 16);
        sViewsWithIds.put(R.id.shopSettingPublishStatusText, 17);
        sViewsWithIds.put(R.id.shopSettingShopName, 18);
        sViewsWithIds.put(R.id.shopSettingShopType, 19);
        sViewsWithIds.put(R.id.shopSettingSocialCard, 20);
        sViewsWithIds.put(R.id.shopSettingUrlCard, 21);
        sViewsWithIds.put(R.id.shopSettingUrlSlug, 22);
        sViewsWithIds.put(R.id.shopSettingYTLink, 23);
        sViewsWithIds.put(R.id.shopSettingEditShop, 24);
        sViewsWithIds.put(R.id.shopSettingPersonalDomain, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityShopSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the root plus the 25 mapped ids. The array must reach the highest slot, 25, or
        // mapBindings cannot store that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityShopSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot number, not in slot order. The first view, a CardView,
        // comes from slot 3 (aboutFB), and the Button from slot 24 (shopSettingEditShop). A slot
        // that disagrees with sViewsWithIds would hand over the wrong view or fail the cast with
        // ClassCastException. The leading 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        // Slot 0 always holds the root, here a ScrollView. Its tag is cleared after mapping, and
        // setRootTag then records this binding on the root view so the binding can later be looked
        // up from that view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags is already all ones here.
        // invalidateAll narrows it to the single bit 1 and schedules a rebind.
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
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so nothing is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag. There are no binding expressions, so no view is touched here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
