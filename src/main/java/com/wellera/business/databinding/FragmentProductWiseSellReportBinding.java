/*
 * Declares the binding type for the product-wise sell report layout, which exposes only its
 * RecyclerView as a public final field. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind, passing R.layout.fragment_product_wise_sell_report and
 * casting the result to this type. The overloads without a component first fetch
 * DataBindingUtil.getDefaultComponent() and forward it.
 */
package com.wellera.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

/**
 * Abstract: an implementation subclass supplies the view lookup and the binding-pass methods that
 * ViewDataBinding requires.
 */
public abstract class FragmentProductWiseSellReportBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productWiseSellReportRecyclerview;

    /**
     * A subclass passes in the RecyclerView it found, and this constructor stores it in the final
     * field after the base class records the root and the local field count.
     */
    protected FragmentProductWiseSellReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView productWiseSellReportRecyclerview
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productWiseSellReportRecyclerview = productWiseSellReportRecyclerview;
    }

    @NonNull
    public static FragmentProductWiseSellReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProductWiseSellReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentProductWiseSellReportBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_wise_sell_report, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentProductWiseSellReportBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProductWiseSellReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentProductWiseSellReportBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_wise_sell_report, null, false, component);
    }
    /**
     * Wraps a view already inflated from fragment_product_wise_sell_report, using the default
     * binding component.
     */
    public static FragmentProductWiseSellReportBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentProductWiseSellReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base bind call choose the binding class for this layout before
        // the result is cast.
        return (FragmentProductWiseSellReportBinding)bind(component, view, R.layout.fragment_product_wise_sell_report);
    }
}
