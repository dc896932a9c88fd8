/*
 * Links the social-media-links screen's view tree to the fields of its binding class; the layout
 * has no data expressions. mapBindings fills a nine-slot array from the root view. The private
 * constructor casts the slots into the superclass fields and marks the binding dirty. The
 * dirty-flag methods only set, test or clear mDirtyFlags under this object's lock.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class ActivityChangeSocialMediaLinksBindingImpl extends ActivityChangeSocialMediaLinksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root RelativeLayout and the eight ids fill slots 1 through 8,
        // giving the array size of nine used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ChangeSocialMediaHeadingLayout, 1);
        sViewsWithIds.put(R.id.ChangeSocialMediaBack, 2);
        sViewsWithIds.put(R.id.ChangeSocialMediaMainLayout, 3);
        sViewsWithIds.put(R.id.aboutFB, 4);
        sViewsWithIds.put(R.id.ChangeSocialMediaFBLink, 5);
        sViewsWithIds.put(R.id.ChangeSocialMediaInstaLink, 6);
        sViewsWithIds.put(R.id.ChangeSocialMediaYTLink, 7);
        sViewsWithIds.put(R.id.ChangeSocialMediaSave, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityChangeSocialMediaLinksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChangeSocialMediaLinksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order. For example, the
        // second argument is slot 5, the Facebook link EditText, and aboutFB comes last from slot
        // 4. A type change in the layout makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones, but invalidateAll sets it to 1 and schedules a rebind.
        // The rebind's executeBindings then clears it to 0.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
