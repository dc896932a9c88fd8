/*
 * Provides typed inflate and bind entry points for R.layout.activity_cart. There are no view
 * fields because the layout has no views with ids for code to reach. Callers still use the binding
 * for its root view and the rebind cycle of ViewDataBinding.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class ActivityCartBinding extends ViewDataBinding {
  /**
   * Only passes through to the base class; the shown subclass supplies a local field count of 0.
   */
  protected ActivityCartBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component. attachToRoot decides whether the inflated tree is added to root
   * right away.
   */
  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, root, attachToRoot, component);
  }

  /**
   * Inflates a detached tree, with no parent and attachToRoot false.
   */
  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, null, false, component);
  }

  /**
   * Wraps a cart view tree that already exists instead of inflating one, using the default
   * component.
   */
  @NonNull
  public static ActivityCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form; the base class bind result for activity_cart is cast to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityCartBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCartBinding)bind(component, view, R.layout.activity_cart);
  }
}
