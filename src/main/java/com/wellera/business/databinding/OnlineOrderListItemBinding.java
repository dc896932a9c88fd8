/*
 * Declares the binding type for an online-order list row: a LinearLayout plus TextViews for
 * customer name, date, id, price, quantity and status, each as a public final field. The static
 * inflate overloads inflate R.layout.online_order_list_item through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view of that layout.
 * Each result is cast to this type, and the overloads without a component forward
 * DataBindingUtil.getDefaultComponent().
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
 * Abstract: a subclass must locate the seven views and pass them to the protected constructor.
 */
public abstract class OnlineOrderListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView orderListItemCustomerName;
    @NonNull
    public final TextView orderListItemDate;
    @NonNull
    public final TextView orderListItemId;
    /**
     * The only field typed LinearLayout, so an implementation must give it a LinearLayout view
     * from the row.
     */
    @NonNull
    public final LinearLayout orderListItemLayout;
    @NonNull
    public final TextView orderListItemPrice;
    @NonNull
    public final TextView orderListItemQty;
    @NonNull
    public final TextView orderListItemStatus;

    protected OnlineOrderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView orderListItemCustomerName
        , TextView orderListItemDate
        , TextView orderListItemId
        , LinearLayout orderListItemLayout
        , TextView orderListItemPrice
        , TextView orderListItemQty
        , TextView orderListItemStatus
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderListItemCustomerName = orderListItemCustomerName;
        this.orderListItemDate = orderListItemDate;
        this.orderListItemId = orderListItemId;
        this.orderListItemLayout = orderListItemLayout;
        this.orderListItemPrice = orderListItemPrice;
        this.orderListItemQty = orderListItemQty;
        this.orderListItemStatus = orderListItemStatus;
    }

    @NonNull
    public static OnlineOrderListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OnlineOrderListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding for online_order_list_item, which is then cast to
        // this type.
        return (OnlineOrderListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.online_order_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static OnlineOrderListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OnlineOrderListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (OnlineOrderListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.online_order_list_item, null, false, component);
    }
    /**
     * Binds a view already inflated from online_order_list_item, using the default component.
     */
    public static OnlineOrderListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OnlineOrderListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets the base bind pick the binding class for this layout before
        // the cast.
        return (OnlineOrderListItemBinding)bind(component, view, R.layout.online_order_list_item);
    }
}
