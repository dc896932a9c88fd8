/*
 * Gives typed access to the customer-wise sell report layout, whose one exposed view is a
 * RecyclerView. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_customer_wise_sell_report. Every bind overload ends in ViewDataBinding.bind
 * with the same id, so all entry points yield a binding for that one layout. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated forms that take
 * one.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellera.business.R;

public abstract class FragmentCustomerWiseSellReportBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it refers to the same RecyclerView for the life of
   * this binding.
   */
  @NonNull
  public final RecyclerView customerWiseSellReportRecyclerview;

  protected FragmentCustomerWiseSellReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView customerWiseSellReportRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerWiseSellReportRecyclerview = customerWiseSellReportRecyclerview;
  }

  @NonNull
  public static FragmentCustomerWiseSellReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters, following LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerWiseSellReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerWiseSellReportBinding>inflateInternal(inflater, R.layout.fragment_customer_wise_sell_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomerWiseSellReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerWiseSellReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view gets no parent layout parameters and is returned
    // unattached.
    return ViewDataBinding.<FragmentCustomerWiseSellReportBinding>inflateInternal(inflater, R.layout.fragment_customer_wise_sell_report, null, false, component);
  }

  @NonNull
  public static FragmentCustomerWiseSellReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerWiseSellReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of a tree inflated from this layout, since the binding is looked up
    // by that layout id before the cast.
    return (FragmentCustomerWiseSellReportBinding)bind(component, view, R.layout.fragment_customer_wise_sell_report);
  }
}
