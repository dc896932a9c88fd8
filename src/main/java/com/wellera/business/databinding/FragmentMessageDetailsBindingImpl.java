/*
 * Concrete binding for the message details layout: it locates the layout's views once, hands them
 * to the parent constructor, and tracks whether a rebind is pending. The static table tells the
 * library which slot of the bindings array each view id fills. The public constructor fills that
 * array by walking the root, and the private one unpacks it by index. The layout binds no
 * variables or expressions, so the rebind cycle only sets and clears a single dirty flag.
 */
package com.wellera.business.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellera.business.R;

public class FragmentMessageDetailsBindingImpl extends FragmentMessageDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root RelativeLayout, so the nine ids take slots 1 to 9 and the
        // array needs ten entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageDetailsCustomerInformation, 1);
        sViewsWithIds.put(R.id.messageDetailsBack, 2);
        sViewsWithIds.put(R.id.messageDetailsCustomerName, 3);
        sViewsWithIds.put(R.id.messageDetailsCustomerMobile, 4);
        sViewsWithIds.put(R.id.messageDetailsMore, 5);
        sViewsWithIds.put(R.id.messageDetailsRecyclerview, 6);
        sViewsWithIds.put(R.id.messageDetailsReplyCard, 7);
        sViewsWithIds.put(R.id.messageDetailsReply, 8);
        sViewsWithIds.put(R.id.messageDetailsSend, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentMessageDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 must exceed every slot value in sViewsWithIds. Adding an id with slot 10
        // without raising it would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMessageDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot order: messageDetailsBack is
        // slot 2 but comes first. Count 0 means no observable objects are watched.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CardView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[6]
            , (EditText) bindings[8]
            , (CardView) bindings[7]
            , (ImageView) bindings[9]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the library used to find the root while mapping, so the root no longer
        // carries it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no expressions to track separately;
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag stays non-zero from construction until executeBindings runs, and again
            // after each invalidateAll.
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
        // With no observable objects registered, no field change can need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so running the bindings only marks them as
            // clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
