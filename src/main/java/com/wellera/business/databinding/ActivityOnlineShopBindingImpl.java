/*
 * Implements the online shop binding by mapping the layout's fourteen identified views into slots
 * and casting them into the superclass fields. One mapBindings pass over the tree fills a
 * fifteen-element array, with the ScrollView root at index 0. The private constructor reorders
 * those slots to match the superclass parameter list. The rebind cycle keeps only a dirty-flag
 * long under the instance lock. invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings clears it without updating any view.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class ActivityOnlineShopBindingImpl extends ActivityOnlineShopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order the ids are listed in this table, not the field names. For
        // example, onlineShopActiveOrderCount is slot 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.onlineShopBack, 1);
        sViewsWithIds.put(R.id.onlineShopMessage, 2);
        sViewsWithIds.put(R.id.onlineShopProducts, 3);
        sViewsWithIds.put(R.id.onlineShopOrder, 4);
        sViewsWithIds.put(R.id.onlineShopDelivery, 5);
        sViewsWithIds.put(R.id.onlineShopSetting, 6);
        sViewsWithIds.put(R.id.onlineShopUnreadCount, 7);
        sViewsWithIds.put(R.id.onlineShopShopName, 8);
        sViewsWithIds.put(R.id.onlineShopHelpAnimation, 9);
        sViewsWithIds.put(R.id.onlineShopShopShare, 10);
        sViewsWithIds.put(R.id.onlineShopShopVisit, 11);
        sViewsWithIds.put(R.id.onlineShopActiveOrderCount, 12);
        sViewsWithIds.put(R.id.onlineShopOnlineProductCount, 13);
        sViewsWithIds.put(R.id.onlineShopEarningCount, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityOnlineShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest slot, 14 (onlineShopEarningCount), plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityOnlineShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: the first, onlineShopActiveOrderCount, takes
        // bindings[12], and the second, onlineShopBack, takes bindings[1] as the only ImageView.
        // Swapping two TextView slots would still compile but wire the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root, so the
        // binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones field initializer has already run by this point; this lowers the flag to
        // 0x1 and schedules the first rebind.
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
                // The check is inside the lock so the read cannot interleave with invalidateAll or
                // executeBindings writing the flag.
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
            // Resets to 0 so hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
