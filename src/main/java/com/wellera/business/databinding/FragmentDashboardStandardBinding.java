/*
 * Exposes seven views of the standard dashboard layout: the adminLayout LinearLayout, three
 * CardView tiles, and a notification made of a MaterialCardView, a MaterialButton and a TextView.
 * Values arrive only through the protected constructor and stay fixed as final fields. The static
 * inflate and bind methods build or attach a binding for R.layout.fragment_dashboard_standard. The
 * component-free forms pass DataBindingUtil.getDefaultComponent() to the deprecated forms.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.wellera.business.R;

public abstract class FragmentDashboardStandardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adminLayout;

  @NonNull
  public final CardView dashboardBusinessOverview;

  @NonNull
  public final CardView dashboardDigitalPayment;

  @NonNull
  public final CardView dashboardProductList;

  /**
   * Typed as MaterialCardView, a CardView subclass, so Material card methods can be called on it
   * without a cast.
   */
  @NonNull
  public final MaterialCardView dashboardStandardNotification;

  @NonNull
  public final MaterialButton dashboardStandardNotificationButton;

  @NonNull
  public final TextView dashboardStandardNotificationText;

  /**
   * Parameters are in field-name order; the three CardView tiles share a type, so a subclass must
   * keep their positions or they land in the wrong fields.
   */
  protected FragmentDashboardStandardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout adminLayout, CardView dashboardBusinessOverview,
      CardView dashboardDigitalPayment, CardView dashboardProductList,
      MaterialCardView dashboardStandardNotification,
      MaterialButton dashboardStandardNotificationButton,
      TextView dashboardStandardNotificationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminLayout = adminLayout;
    this.dashboardBusinessOverview = dashboardBusinessOverview;
    this.dashboardDigitalPayment = dashboardDigitalPayment;
    this.dashboardProductList = dashboardProductList;
    this.dashboardStandardNotification = dashboardStandardNotification;
    this.dashboardStandardNotificationButton = dashboardStandardNotificationButton;
    this.dashboardStandardNotificationText = dashboardStandardNotificationText;
  }

  @NonNull
  public static FragmentDashboardStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the view to root only when attachToRoot is true; otherwise root, if non-null, only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardStandardBinding>inflateInternal(inflater, R.layout.fragment_dashboard_standard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is unattached and carries no parent layout
    // parameters.
    return ViewDataBinding.<FragmentDashboardStandardBinding>inflateInternal(inflater, R.layout.fragment_dashboard_standard, null, false, component);
  }

  @NonNull
  public static FragmentDashboardStandardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardStandardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Meant for a view that is the root of a fragment_dashboard_standard tree; the binding found
    // for that layout id is cast here.
    return (FragmentDashboardStandardBinding)bind(component, view, R.layout.fragment_dashboard_standard);
  }
}
