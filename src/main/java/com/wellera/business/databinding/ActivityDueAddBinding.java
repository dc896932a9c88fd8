/*
 * Declares typed, non-null handles for the nineteen named views of the activity_due_add layout,
 * plus the static entry points that produce a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout resource and fills in DataBindingUtil's
 * default component when none is given; bind wraps a view that is already inflated. A subclass
 * supplies the views once through the protected constructor, which stores them in final fields, so
 * callers read them straight off the binding.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.wellera.business.R;

public abstract class ActivityDueAddBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView addDueAddress;

  @NonNull
  public final AutoCompleteTextView addDueAmount;

  @NonNull
  public final ImageView addDueBack;

  @NonNull
  public final ImageView addDueCustomerDropDown;

  @NonNull
  public final LinearLayout addDueCustomerLayout;

  @NonNull
  public final MaterialCardView addDueDate;

  @NonNull
  public final TextView addDueDateText;

  @NonNull
  public final LinearLayout addDueHeaderLayout;

  @NonNull
  public final AutoCompleteTextView addDueMobile;

  @NonNull
  public final AutoCompleteTextView addDueName;

  @NonNull
  public final MaterialCardView addDueReceipt;

  @NonNull
  public final ImageView addDueReceiptCancelIcon;

  @NonNull
  public final ImageView addDueReceiptIcon;

  @NonNull
  public final ImageView addDueReceiptImage;

  @NonNull
  public final RelativeLayout addDueReceiptImageLayout;

  @NonNull
  public final LinearLayout addDueReceiptPlaceHolderLayout;

  @NonNull
  public final TextView addDueReceiptText;

  @NonNull
  public final Button addDueSave;

  @NonNull
  public final TextView addDueSellAmount;

  /**
   * After the three base arguments, the views come in alphabetical field order. A subclass must
   * pass each view in exactly this position, because the types alone do not tell the four
   * AutoCompleteTextViews, the five ImageViews or the three LinearLayouts apart, and a swap would
   * still compile.
   */
  protected ActivityDueAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView addDueAddress, AutoCompleteTextView addDueAmount, ImageView addDueBack,
      ImageView addDueCustomerDropDown, LinearLayout addDueCustomerLayout,
      MaterialCardView addDueDate, TextView addDueDateText, LinearLayout addDueHeaderLayout,
      AutoCompleteTextView addDueMobile, AutoCompleteTextView addDueName,
      MaterialCardView addDueReceipt, ImageView addDueReceiptCancelIcon,
      ImageView addDueReceiptIcon, ImageView addDueReceiptImage,
      RelativeLayout addDueReceiptImageLayout, LinearLayout addDueReceiptPlaceHolderLayout,
      TextView addDueReceiptText, Button addDueSave, TextView addDueSellAmount) {
    // _localFieldCount sizes the base class's table of watched fields; zero means nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.addDueAddress = addDueAddress;
    this.addDueAmount = addDueAmount;
    this.addDueBack = addDueBack;
    this.addDueCustomerDropDown = addDueCustomerDropDown;
    this.addDueCustomerLayout = addDueCustomerLayout;
    this.addDueDate = addDueDate;
    this.addDueDateText = addDueDateText;
    this.addDueHeaderLayout = addDueHeaderLayout;
    this.addDueMobile = addDueMobile;
    this.addDueName = addDueName;
    this.addDueReceipt = addDueReceipt;
    this.addDueReceiptCancelIcon = addDueReceiptCancelIcon;
    this.addDueReceiptIcon = addDueReceiptIcon;
    this.addDueReceiptImage = addDueReceiptImage;
    this.addDueReceiptImageLayout = addDueReceiptImageLayout;
    this.addDueReceiptPlaceHolderLayout = addDueReceiptPlaceHolderLayout;
    this.addDueReceiptText = addDueReceiptText;
    this.addDueSave = addDueSave;
    this.addDueSellAmount = addDueSellAmount;
  }

  @NonNull
  public static ActivityDueAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and uses the default component, so the root's layout params from the
    // XML are not applied against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDueAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree; the caller decides where it
    // goes.
    return ViewDataBinding.<ActivityDueAddBinding>inflateInternal(inflater, R.layout.activity_due_add, null, false, component);
  }

  @NonNull
  public static ActivityDueAddBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The root must be non-null here, although the
    // four-argument form below accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDueAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, and the binding for the
    // inflated layout is still returned.
    return ViewDataBinding.<ActivityDueAddBinding>inflateInternal(inflater, R.layout.activity_due_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDueAddBinding bind(@NonNull View view) {
    // Does not inflate anything; it expects a view already inflated from activity_due_add and uses
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDueAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here matching the binding class that
    // ViewDataBinding.bind produces for this view.
    return (ActivityDueAddBinding)bind(component, view, R.layout.activity_due_add);
  }
}
