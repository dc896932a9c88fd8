/*
 * Exposes five views of the advanced dashboard layout as public final fields: the
 * dashboardAdvancedNotification row with its text and button, and the dashboardEmi and
 * dashboardOnlineOrder cards. The static inflate and bind methods all resolve to
 * R.layout.fragment_dashboard_advanced. The short forms supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated forms that take a component.
 * The fields are filled only through the protected constructor, which a concrete subclass calls
 * after mapping the inflated tree.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class FragmentDashboardAdvancedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dashboardAdvancedNotification;

  @NonNull
  public final TextView dashboardAdvancedNotificationButton;

  @NonNull
  public final TextView dashboardAdvancedNotificationText;

  @NonNull
  public final CardView dashboardEmi;

  @NonNull
  public final CardView dashboardOnlineOrder;

  /**
   * Parameters follow field-name order, not layout order; the two TextViews share a type, so
   * passing them swapped still compiles but crosses the fields.
   */
  protected FragmentDashboardAdvancedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dashboardAdvancedNotification,
      TextView dashboardAdvancedNotificationButton, TextView dashboardAdvancedNotificationText,
      CardView dashboardEmi, CardView dashboardOnlineOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardAdvancedNotification = dashboardAdvancedNotification;
    this.dashboardAdvancedNotificationButton = dashboardAdvancedNotificationButton;
    this.dashboardAdvancedNotificationText = dashboardAdvancedNotificationText;
    this.dashboardEmi = dashboardEmi;
    this.dashboardOnlineOrder = dashboardOnlineOrder;
  }

  @NonNull
  public static FragmentDashboardAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, adding the view to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentDashboardAdvancedBinding>inflateInternal(inflater, R.layout.fragment_dashboard_advanced, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no parent, no parent layout parameters apply to the returned root.
    return ViewDataBinding.<FragmentDashboardAdvancedBinding>inflateInternal(inflater, R.layout.fragment_dashboard_advanced, null, false, component);
  }

  @NonNull
  public static FragmentDashboardAdvancedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardAdvancedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a fragment_dashboard_advanced tree, because the layout
    // id passed to bind selects which binding is built.
    return (FragmentDashboardAdvancedBinding)bind(component, view, R.layout.fragment_dashboard_advanced);
  }
}
