/*
 * Fills MessageListItemBinding's fields from a message_list_item view tree. mapBindings builds a
 * 5-slot array: slot 0 holds the root LinearLayout, and the four ids registered in the static
 * block hold slots 1 to 4. The private constructor passes those slots to the superclass in its
 * parameter order. No variables are bound, so mDirtyFlags only cycles between 1 after
 * invalidateAll and 0 after executeBindings.
 */
package com.wellera.business.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public class MessageListItemBindingImpl extends MessageListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must agree with the indices cast in the private constructor. For example,
        // meesage_list_item_last_message is put at 4, and bindings[4] is the first TextView
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.meesage_list_item_name, 1);
        sViewsWithIds.put(R.id.meesage_list_item_unread, 2);
        sViewsWithIds.put(R.id.meesage_list_item_time, 3);
        sViewsWithIds.put(R.id.meesage_list_item_last_message, 4);
    }

    public MessageListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MessageListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so meesageListItemLayout and the root view are the same object.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // Clears the root's tag before setRootTag stores this binding on it. This works only
        // because the layout field is the root view.
        this.meesageListItemLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit, so this leaves the flags at 1 and
        // requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Every variableId is accepted and ignored, since nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work a binding pass does is clear the flags, which makes hasPendingBindings
        // return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
