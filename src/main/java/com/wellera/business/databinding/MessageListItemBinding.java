/*
 * Declares the binding type for one message list row, with public final fields for the row's
 * LinearLayout and four TextViews: name, unread count, time and last message. The static inflate
 * overloads run ViewDataBinding.inflateInternal with R.layout.message_list_item, and the bind
 * overloads wrap a view that is already inflated. In both cases the result is cast to this type,
 * and the overloads without a component fetch DataBindingUtil.getDefaultComponent() first.
 */
package com.wellera.business.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

/**
 * Field names keep the meesage spelling, and callers must use them exactly as written.
 */
public abstract class MessageListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView meesageListItemLastMessage;
    @NonNull
    public final LinearLayout meesageListItemLayout;
    @NonNull
    public final TextView meesageListItemName;
    @NonNull
    public final TextView meesageListItemTime;
    @NonNull
    public final TextView meesageListItemUnread;

    /**
     * The parameter order here fixes the order in which an implementation must pass the views.
     * Parameters are sorted by field name, so the last-message TextView comes before the layout.
     */
    protected MessageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView meesageListItemLastMessage
        , LinearLayout meesageListItemLayout
        , TextView meesageListItemName
        , TextView meesageListItemTime
        , TextView meesageListItemUnread
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.meesageListItemLastMessage = meesageListItemLastMessage;
        this.meesageListItemLayout = meesageListItemLayout;
        this.meesageListItemName = meesageListItemName;
        this.meesageListItemTime = meesageListItemTime;
        this.meesageListItemUnread = meesageListItemUnread;
    }

    @NonNull
    public static MessageListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MessageListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal resolves the layout id and returns its binding, which is cast to this
        // abstract type.
        return (MessageListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.message_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static MessageListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MessageListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (MessageListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.message_list_item, null, false, component);
    }
    /**
     * Use this for a view already inflated from message_list_item, for example one recycled by a
     * list.
     */
    public static MessageListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is handed to the base bind so the matching binding class is used before
        // the cast.
        return (MessageListItemBinding)bind(component, view, R.layout.message_list_item);
    }
}
