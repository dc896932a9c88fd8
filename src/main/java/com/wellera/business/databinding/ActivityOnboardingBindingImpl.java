/*
 * Attaches the onboarding screen's layout to typed view references for three repeated card groups,
 * a skip control and an upper container. mapBindings fills fifteen slots in one pass over the view
 * tree, using the id-to-slot table built in the static block. The private constructor then hands
 * the cast views to the superclass in that class's parameter order. The rebind cycle only tracks a
 * dirty flag under the instance lock. invalidateAll raises it, hasPendingBindings reports it, and
 * executeBindings lowers it without changing any view.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class ActivityOnboardingBindingImpl extends ActivityOnboardingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each card group takes four consecutive slots (card, icon, text, tick icon): group 1 uses
        // 2 to 5, group 2 uses 6 to 9 and group 3 uses 10 to 13. Slot 14 is skip.
        sViewsWithIds.put(R.id.onboardingUpperLayout, 1);
        sViewsWithIds.put(R.id.onboarding1Card, 2);
        sViewsWithIds.put(R.id.onboarding1Icon, 3);
        sViewsWithIds.put(R.id.onboarding1Text, 4);
        sViewsWithIds.put(R.id.onboarding1TickIcon, 5);
        sViewsWithIds.put(R.id.onboarding2Card, 6);
        sViewsWithIds.put(R.id.onboarding2Icon, 7);
        sViewsWithIds.put(R.id.onboarding2Text, 8);
        sViewsWithIds.put(R.id.onboarding2TickIcon, 9);
        sViewsWithIds.put(R.id.onboarding3Card, 10);
        sViewsWithIds.put(R.id.onboarding3Icon, 11);
        sViewsWithIds.put(R.id.onboarding3Text, 12);
        sViewsWithIds.put(R.id.onboarding3TickIcon, 13);
        sViewsWithIds.put(R.id.onboardingSkip, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 equals the highest slot, 14, plus one for the root at index 0; adding an id to the
        // table means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // onboardingUpperLayout sits in slot 1 but is passed last as a LinearLayout. The argument
        // order is fixed by the superclass constructor, not by slot number.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, so a scheduled rebind never sees an
        // incomplete object.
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
        synchronized(this) {
            // Clearing to 0 is the whole binding step, because no variables or observed fields
            // exist to push into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
