/*
 * Holds ten views of the free dashboard layout: eight CardView tiles plus the
 * dashboardTallyNotification LinearLayout and the dashboardTallyNotificationCancel ImageView. The
 * protected constructor stores each view it is handed in a public final field. The static methods
 * create or attach a binding for R.layout.fragment_dashboard_free. inflate and bind without a
 * component delegate to their deprecated counterparts with DataBindingUtil.getDefaultComponent(),
 * so both paths share one implementation.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class FragmentDashboardFreeBinding extends ViewDataBinding {
  @NonNull
  public final CardView dashboardCalculator;

  @NonNull
  public final CardView dashboardDueList;

  @NonNull
  public final CardView dashboardExpenses;

  @NonNull
  public final CardView dashboardMarketing;

  @NonNull
  public final CardView dashboardPeople;

  @NonNull
  public final CardView dashboardReports;

  @NonNull
  public final CardView dashboardSell;

  @NonNull
  public final LinearLayout dashboardTallyNotification;

  @NonNull
  public final ImageView dashboardTallyNotificationCancel;

  @NonNull
  public final CardView dashboardTransaction;

  /**
   * Parameters are in field-name order, and eight share the CardView type. A caller that mixes up
   * positions still compiles, and the fields then point at the wrong tiles.
   */
  protected FragmentDashboardFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView dashboardCalculator, CardView dashboardDueList, CardView dashboardExpenses,
      CardView dashboardMarketing, CardView dashboardPeople, CardView dashboardReports,
      CardView dashboardSell, LinearLayout dashboardTallyNotification,
      ImageView dashboardTallyNotificationCancel, CardView dashboardTransaction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardCalculator = dashboardCalculator;
    this.dashboardDueList = dashboardDueList;
    this.dashboardExpenses = dashboardExpenses;
    this.dashboardMarketing = dashboardMarketing;
    this.dashboardPeople = dashboardPeople;
    this.dashboardReports = dashboardReports;
    this.dashboardSell = dashboardSell;
    this.dashboardTallyNotification = dashboardTallyNotification;
    this.dashboardTallyNotificationCancel = dashboardTallyNotificationCancel;
    this.dashboardTransaction = dashboardTransaction;
  }

  @NonNull
  public static FragmentDashboardFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the view is added to root; root, when given, also supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves through inflateInternal with this layout id; the type argument only fixes the
    // static return type.
    return ViewDataBinding.<FragmentDashboardFreeBinding>inflateInternal(inflater, R.layout.fragment_dashboard_free, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must add the result to a container.
    return ViewDataBinding.<FragmentDashboardFreeBinding>inflateInternal(inflater, R.layout.fragment_dashboard_free, null, false, component);
  }

  @NonNull
  public static FragmentDashboardFreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardFreeBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a fragment_dashboard_free tree, matching the layout id
    // that selects the binding before the cast.
    return (FragmentDashboardFreeBinding)bind(component, view, R.layout.fragment_dashboard_free);
  }
}
