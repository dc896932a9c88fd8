package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class ActivitySubscriptionBreakdownBinding extends ViewDataBinding {
  protected ActivitySubscriptionBreakdownBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySubscriptionBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptionBreakdownBinding>inflateInternal(inflater, R.layout.activity_subscription_breakdown, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscriptionBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptionBreakdownBinding>inflateInternal(inflater, R.layout.activity_subscription_breakdown, null, false, component);
  }

  @NonNull
  public static ActivitySubscriptionBreakdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBreakdownBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySubscriptionBreakdownBinding)bind(component, view, R.layout.activity_subscription_breakdown);
  }
}
