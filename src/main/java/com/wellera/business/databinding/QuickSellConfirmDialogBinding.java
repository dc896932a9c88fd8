/*
 * Declares the binding type for the quick-sell confirmation dialog layout, which exposes an amount
 * TextView, a LottieAnimationView and an upper LinearLayout as public final fields. The static
 * inflate overloads inflate R.layout.quick_sell_confirm_dialog through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view of that layout.
 * Each casts to this type, and the overloads without a component first fetch
 * DataBindingUtil.getDefaultComponent().
 */
package com.wellera.business.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.wellera.business.R;

/**
 * Abstract: a subclass supplies the three views and the binding-pass methods.
 */
public abstract class QuickSellConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView checkoutAmount;
    /**
     * The animation view comes from the Lottie library and is exposed like the other fields, so
     * callers can start or change its animation.
     */
    @NonNull
    public final LottieAnimationView checkoutAnimationView;
    @NonNull
    public final LinearLayout checkoutUpperLayout;

    /**
     * Parameters are sorted by field name. A subclass must pass the amount TextView, then the
     * animation view, then the layout.
     */
    protected QuickSellConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView checkoutAmount
        , LottieAnimationView checkoutAnimationView
        , LinearLayout checkoutUpperLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkoutAmount = checkoutAmount;
        this.checkoutAnimationView = checkoutAnimationView;
        this.checkoutUpperLayout = checkoutUpperLayout;
    }

    @NonNull
    public static QuickSellConfirmDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuickSellConfirmDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding for quick_sell_confirm_dialog, which is cast to this
        // type.
        return (QuickSellConfirmDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.quick_sell_confirm_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static QuickSellConfirmDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuickSellConfirmDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (QuickSellConfirmDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.quick_sell_confirm_dialog, null, false, component);
    }
    /**
     * Binds a view already inflated from quick_sell_confirm_dialog, using the default component.
     */
    public static QuickSellConfirmDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QuickSellConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets the base bind pick the binding class for this layout before
        // the result is cast.
        return (QuickSellConfirmDialogBinding)bind(component, view, R.layout.quick_sell_confirm_dialog);
    }
}
