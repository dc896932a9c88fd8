/*
 * Exposes the text, image and container views of the activity_sale_report layout as final fields,
 * so screen code can read and update them without id lookups. A caller gets an instance in one of
 * two ways: a static inflate method, which inflates the layout, or bind, which attaches to a tree
 * already inflated from it. Each path passes the layout id to ViewDataBinding and returns the
 * binding it produces. The protected constructor is the only place the fields are assigned.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class ActivitySaleReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView businessOverviewDay;

  @NonNull
  public final TextView businessOverviewHeadingTitle;

  @NonNull
  public final TextView businessOverviewMonth;

  @NonNull
  public final ImageView businessOverviewNextTimePeriod;

  @NonNull
  public final ImageView businessOverviewPrevTimePeriod;

  @NonNull
  public final TextView businessOverviewStartDay;

  @NonNull
  public final TextView businessOverviewWeek;

  @NonNull
  public final TextView businessOverviewYear;

  @NonNull
  public final ImageView reportsBack;

  @NonNull
  public final FrameLayout saleReportContainer;

  @NonNull
  public final LinearLayout saleReportHeading;

  @NonNull
  public final TextView transactionListEndDate;

  @NonNull
  public final TextView transactionListStartDate;

  /**
   * Takes the views in the alphabetical order of the field names, the order a subclass must follow
   * when passing its located views. Eight parameters are TextViews and three are ImageViews, so
   * swapping two of the same type compiles but binds a field to the wrong view.
   */
  protected ActivitySaleReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView businessOverviewDay, TextView businessOverviewHeadingTitle,
      TextView businessOverviewMonth, ImageView businessOverviewNextTimePeriod,
      ImageView businessOverviewPrevTimePeriod, TextView businessOverviewStartDay,
      TextView businessOverviewWeek, TextView businessOverviewYear, ImageView reportsBack,
      FrameLayout saleReportContainer, LinearLayout saleReportHeading,
      TextView transactionListEndDate, TextView transactionListStartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessOverviewDay = businessOverviewDay;
    this.businessOverviewHeadingTitle = businessOverviewHeadingTitle;
    this.businessOverviewMonth = businessOverviewMonth;
    this.businessOverviewNextTimePeriod = businessOverviewNextTimePeriod;
    this.businessOverviewPrevTimePeriod = businessOverviewPrevTimePeriod;
    this.businessOverviewStartDay = businessOverviewStartDay;
    this.businessOverviewWeek = businessOverviewWeek;
    this.businessOverviewYear = businessOverviewYear;
    this.reportsBack = reportsBack;
    this.saleReportContainer = saleReportContainer;
    this.saleReportHeading = saleReportHeading;
    this.transactionListEndDate = transactionListEndDate;
    this.transactionListStartDate = transactionListStartDate;
  }

  /**
   * Uses the default component. With attachToRoot true the new tree is added to root; with false
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivitySaleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant that passes the layout id, parent and attach flag to
   * ViewDataBinding.inflateInternal and returns the typed result.
   */
  @NonNull
  @Deprecated
  public static ActivitySaleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySaleReportBinding>inflateInternal(inflater, R.layout.activity_sale_report, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters here.
   */
  @NonNull
  public static ActivitySaleReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflate with a caller-chosen component, passing null and false for parent and
   * attach.
   */
  @NonNull
  @Deprecated
  public static ActivitySaleReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySaleReportBinding>inflateInternal(inflater, R.layout.activity_sale_report, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_sale_report rather than inflating a new one.
   */
  public static ActivitySaleReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind selects the binding for the given layout id; the cast assumes it is this type.
   */
  @Deprecated
  public static ActivitySaleReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySaleReportBinding)bind(component, view, R.layout.activity_sale_report);
  }
}
