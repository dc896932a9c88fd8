/*
 * Gives screen code typed access to the views of the business overview layout, so no code has to
 * look them up by id. Callers get an instance only through the static inflate or bind methods, and
 * each of them hands R.layout.activity_business_overview to ViewDataBinding.
 * ActivityBusinessOverviewBindingImpl is the concrete subclass: it collects the views from the
 * tree and passes them to the protected constructor, which stores them. The fields are set once at
 * that point and never reassigned, so a binding stays tied to the one view tree it was built from.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

/**
 * Declares only the view fields and the factory methods; ActivityBusinessOverviewBindingImpl fills
 * the fields and runs the rebind cycle.
 */
public abstract class ActivityBusinessOverviewBinding extends ViewDataBinding {
  /**
   * There are seventeen fields, fourteen TextViews and three ImageViews, declared in alphabetical
   * order of name. The constructor's parameter order decides which view lands in which field, not
   * the order of views in the layout.
   */
  @NonNull
  public final TextView businessOverviewCustomerWiseReport;

  @NonNull
  public final TextView businessOverviewDay;

  @NonNull
  public final TextView businessOverviewEmployeeWiseReport;

  @NonNull
  public final TextView businessOverviewMonth;

  @NonNull
  public final ImageView businessOverviewNextTimePeriod;

  @NonNull
  public final ImageView businessOverviewPrevTimePeriod;

  @NonNull
  public final TextView businessOverviewProductWiseReport;

  @NonNull
  public final TextView businessOverviewStartDay;

  @NonNull
  public final TextView businessOverviewTotalCollected;

  @NonNull
  public final TextView businessOverviewTotalDue;

  @NonNull
  public final TextView businessOverviewTotalExpense;

  @NonNull
  public final TextView businessOverviewTotalProductSold;

  @NonNull
  public final TextView businessOverviewTotalProductSoldAmount;

  @NonNull
  public final TextView businessOverviewTotalProfit;

  @NonNull
  public final TextView businessOverviewWeek;

  @NonNull
  public final TextView businessOverviewYear;

  @NonNull
  public final ImageView reportsBack;

  /**
   * Reached only through super from a subclass. _localFieldCount tells the base class how many
   * observable slots to track, and the shown subclass passes 0. Each argument goes straight into
   * the field of the same name, so swapping two TextView arguments would still compile but bind
   * the wrong view.
   */
  protected ActivityBusinessOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView businessOverviewCustomerWiseReport,
      TextView businessOverviewDay, TextView businessOverviewEmployeeWiseReport,
      TextView businessOverviewMonth, ImageView businessOverviewNextTimePeriod,
      ImageView businessOverviewPrevTimePeriod, TextView businessOverviewProductWiseReport,
      TextView businessOverviewStartDay, TextView businessOverviewTotalCollected,
      TextView businessOverviewTotalDue, TextView businessOverviewTotalExpense,
      TextView businessOverviewTotalProductSold, TextView businessOverviewTotalProductSoldAmount,
      TextView businessOverviewTotalProfit, TextView businessOverviewWeek,
      TextView businessOverviewYear, ImageView reportsBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessOverviewCustomerWiseReport = businessOverviewCustomerWiseReport;
    this.businessOverviewDay = businessOverviewDay;
    this.businessOverviewEmployeeWiseReport = businessOverviewEmployeeWiseReport;
    this.businessOverviewMonth = businessOverviewMonth;
    this.businessOverviewNextTimePeriod = businessOverviewNextTimePeriod;
    this.businessOverviewPrevTimePeriod = businessOverviewPrevTimePeriod;
    this.businessOverviewProductWiseReport = businessOverviewProductWiseReport;
    this.businessOverviewStartDay = businessOverviewStartDay;
    this.businessOverviewTotalCollected = businessOverviewTotalCollected;
    this.businessOverviewTotalDue = businessOverviewTotalDue;
    this.businessOverviewTotalExpense = businessOverviewTotalExpense;
    this.businessOverviewTotalProductSold = businessOverviewTotalProductSold;
    this.businessOverviewTotalProductSoldAmount = businessOverviewTotalProductSoldAmount;
    this.businessOverviewTotalProfit = businessOverviewTotalProfit;
    this.businessOverviewWeek = businessOverviewWeek;
    this.businessOverviewYear = businessOverviewYear;
    this.reportsBack = reportsBack;
  }

  /**
   * Uses the default binding component held by DataBindingUtil. When attachToRoot is false, root
   * only supplies layout parameters and the caller must add the returned view to a parent itself.
   */
  @NonNull
  public static ActivityBusinessOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component. The inflate overloads end either here or in
   * the two-argument variant, and both pass this class's layout id to inflateInternal and return
   * its result typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityBusinessOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessOverviewBinding>inflateInternal(inflater, R.layout.activity_business_overview, root, attachToRoot, component);
  }

  /**
   * Inflates a detached tree: it goes through the two-argument overload with no parent and
   * attachToRoot false, so the returned root has no parent yet.
   */
  @NonNull
  public static ActivityBusinessOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the same layout id as the four-argument form, with parent fixed to null and attachToRoot
   * to false.
   */
  @NonNull
  @Deprecated
  public static ActivityBusinessOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBusinessOverviewBinding>inflateInternal(inflater, R.layout.activity_business_overview, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one, using the default
   * component.
   */
  @NonNull
  public static ActivityBusinessOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form. It asks the base class bind for the activity_business_overview layout id and
   * casts the result, so the view passed in should come from that layout.
   */
  @NonNull
  @Deprecated
  public static ActivityBusinessOverviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBusinessOverviewBinding)bind(component, view, R.layout.activity_business_overview);
  }
}
