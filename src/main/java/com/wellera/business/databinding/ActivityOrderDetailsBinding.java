/*
 * Declares the typed, non-null references to the order details screen's views and the static
 * methods that inflate or attach a binding for activity_order_details. The fields cover the
 * customer contact lines, order id and time, address parts, payment details, totals, receipt
 * actions and an action row with two buttons. They also cover a delivery partner block and the
 * product RecyclerView. The constructor stores the thirty views a subclass has located, in
 * alphabetical field order. Each inflate overload ends in inflateInternal with this layout id.
 * Each bind overload goes through the base class's bind with that id. The methods without a
 * component argument fill in DataBindingUtil.getDefaultComponent.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellera.business.R;

/**
 * Abstract because locating the views in the inflated tree is left to a subclass; this class only
 * holds the references and the factory methods.
 */
public abstract class ActivityOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderDetailCustomerName;

  /**
   * A container rather than a single control; callers work with the row as a whole, for example
   * its visibility.
   */
  @NonNull
  public final LinearLayout orderDetailsActionLayout;

  @NonNull
  public final TextView orderDetailsAddress;

  @NonNull
  public final TextView orderDetailsArea;

  @NonNull
  public final ImageView orderDetailsBack;

  @NonNull
  public final TextView orderDetailsCall;

  @NonNull
  public final TextView orderDetailsCustom;

  @NonNull
  public final TextView orderDetailsCustomerMail;

  @NonNull
  public final TextView orderDetailsCustomerMobile;

  /**
   * Like orderDetailsActionLayout, this is a LinearLayout grouping several views, with
   * orderDetailsDeliveryPartnerText held separately.
   */
  @NonNull
  public final LinearLayout orderDetailsDeliveryPartnerLayout;

  @NonNull
  public final TextView orderDetailsDeliveryPartnerText;

  @NonNull
  public final TextView orderDetailsDigitalPayment;

  @NonNull
  public final TextView orderDetailsDistrict;

  @NonNull
  public final TextView orderDetailsDivision;

  @NonNull
  public final TextView orderDetailsHelpText;

  @NonNull
  public final TextView orderDetailsMobileCopy;

  @NonNull
  public final TextView orderDetailsNegativeButton;

  @NonNull
  public final TextView orderDetailsOditiya;

  @NonNull
  public final TextView orderDetailsOrderId;

  @NonNull
  public final TextView orderDetailsOrderIdCopy;

  @NonNull
  public final TextView orderDetailsPaymentMethod;

  @NonNull
  public final TextView orderDetailsPaymentMethodHelpText;

  /**
   * The only ImageView besides orderDetailsBack; the payment method is shown both as text and as
   * an image.
   */
  @NonNull
  public final ImageView orderDetailsPaymentMethodImage;

  @NonNull
  public final TextView orderDetailsPositiveButton;

  /**
   * The product list is a RecyclerView, so its rows come from an adapter the screen sets, not from
   * these fields.
   */
  @NonNull
  public final RecyclerView orderDetailsProductRecyclerview;

  @NonNull
  public final TextView orderDetailsReceiptDownload;

  @NonNull
  public final TextView orderDetailsReceiptShare;

  @NonNull
  public final TextView orderDetailsTime;

  @NonNull
  public final TextView orderDetailsTotalAmount;

  @NonNull
  public final TextView orderDetailsTotalPayable;

  @NonNull
  public final TextView orderDetailsTotalPrice;

  /**
   * Thirty views follow _localFieldCount in alphabetical field order; orderDetailCustomerName,
   * spelled without the s, sorts first. A subclass must pass its casts in exactly this order,
   * because most parameters are TextView and a swap would compile unnoticed.
   */
  protected ActivityOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderDetailCustomerName, LinearLayout orderDetailsActionLayout,
      TextView orderDetailsAddress, TextView orderDetailsArea, ImageView orderDetailsBack,
      TextView orderDetailsCall, TextView orderDetailsCustom, TextView orderDetailsCustomerMail,
      TextView orderDetailsCustomerMobile, LinearLayout orderDetailsDeliveryPartnerLayout,
      TextView orderDetailsDeliveryPartnerText, TextView orderDetailsDigitalPayment,
      TextView orderDetailsDistrict, TextView orderDetailsDivision, TextView orderDetailsHelpText,
      TextView orderDetailsMobileCopy, TextView orderDetailsNegativeButton,
      TextView orderDetailsOditiya, TextView orderDetailsOrderId, TextView orderDetailsOrderIdCopy,
      TextView orderDetailsPaymentMethod, TextView orderDetailsPaymentMethodHelpText,
      ImageView orderDetailsPaymentMethodImage, TextView orderDetailsPositiveButton,
      RecyclerView orderDetailsProductRecyclerview, TextView orderDetailsReceiptDownload,
      TextView orderDetailsReceiptShare, TextView orderDetailsTime,
      TextView orderDetailsTotalAmount, TextView orderDetailsTotalPayable,
      TextView orderDetailsTotalPrice) {
    // The base class must be set up before the references are stored; _localFieldCount tells it
    // how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment only stores the reference; because the fields are final, a binding keeps
    // pointing at the same views for its whole lifetime.
    this.orderDetailCustomerName = orderDetailCustomerName;
    this.orderDetailsActionLayout = orderDetailsActionLayout;
    this.orderDetailsAddress = orderDetailsAddress;
    this.orderDetailsArea = orderDetailsArea;
    this.orderDetailsBack = orderDetailsBack;
    this.orderDetailsCall = orderDetailsCall;
    this.orderDetailsCustom = orderDetailsCustom;
    this.orderDetailsCustomerMail = orderDetailsCustomerMail;
    this.orderDetailsCustomerMobile = orderDetailsCustomerMobile;
    this.orderDetailsDeliveryPartnerLayout = orderDetailsDeliveryPartnerLayout;
    this.orderDetailsDeliveryPartnerText = orderDetailsDeliveryPartnerText;
    this.orderDetailsDigitalPayment = orderDetailsDigitalPayment;
    this.orderDetailsDistrict = orderDetailsDistrict;
    this.orderDetailsDivision = orderDetailsDivision;
    this.orderDetailsHelpText = orderDetailsHelpText;
    this.orderDetailsMobileCopy = orderDetailsMobileCopy;
    this.orderDetailsNegativeButton = orderDetailsNegativeButton;
    this.orderDetailsOditiya = orderDetailsOditiya;
    this.orderDetailsOrderId = orderDetailsOrderId;
    this.orderDetailsOrderIdCopy = orderDetailsOrderIdCopy;
    this.orderDetailsPaymentMethod = orderDetailsPaymentMethod;
    this.orderDetailsPaymentMethodHelpText = orderDetailsPaymentMethodHelpText;
    this.orderDetailsPaymentMethodImage = orderDetailsPaymentMethodImage;
    this.orderDetailsPositiveButton = orderDetailsPositiveButton;
    this.orderDetailsProductRecyclerview = orderDetailsProductRecyclerview;
    this.orderDetailsReceiptDownload = orderDetailsReceiptDownload;
    this.orderDetailsReceiptShare = orderDetailsReceiptShare;
    this.orderDetailsTime = orderDetailsTime;
    this.orderDetailsTotalAmount = orderDetailsTotalAmount;
    this.orderDetailsTotalPayable = orderDetailsTotalPayable;
    this.orderDetailsTotalPrice = orderDetailsTotalPrice;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's choice of parent and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_order_details under root and returns the binding typed as this class. With
    // attachToRoot true the new view is added to root, and with false root only informs the layout
    // parameters.
    return ViewDataBinding.<ActivityOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which uses no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller places the returned root
    // view itself, for example with setContentView.
    return ViewDataBinding.<ActivityOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_order_details, null, false, component);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View view) {
    // For a view already inflated from activity_order_details; the default component is filled in
    // here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind producing a binding for the same layout id passed here.
    return (ActivityOrderDetailsBinding)bind(component, view, R.layout.activity_order_details);
  }
}
