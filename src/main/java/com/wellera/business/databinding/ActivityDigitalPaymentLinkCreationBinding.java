/*
 * Holds typed references to four views of the activity_digital_payment_link_creation layout: an
 * auto-complete amount field, a back image, a done button and a heading layout. It also offers
 * static ways to inflate or bind that layout. Each overload without a component fetches
 * DataBindingUtil's default component and delegates to the deprecated overload that takes one.
 * That overload passes the layout id to inflateInternal or to the shared bind. The single-argument
 * inflate uses a null parent and no attachment.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class ActivityDigitalPaymentLinkCreationBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView digitalPaymentCreationAmount;

  @NonNull
  public final ImageView digitalPaymentCreationBack;

  @NonNull
  public final Button digitalPaymentCreationDone;

  @NonNull
  public final LinearLayout digitalPaymentCreationHeadingLayout;

  /**
   * Parameters follow the field names in sorted order. A subclass must pass its cast views in
   * exactly this order, or views land in the wrong fields.
   */
  protected ActivityDigitalPaymentLinkCreationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoCompleteTextView digitalPaymentCreationAmount,
      ImageView digitalPaymentCreationBack, Button digitalPaymentCreationDone,
      LinearLayout digitalPaymentCreationHeadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digitalPaymentCreationAmount = digitalPaymentCreationAmount;
    this.digitalPaymentCreationBack = digitalPaymentCreationBack;
    this.digitalPaymentCreationDone = digitalPaymentCreationDone;
    this.digitalPaymentCreationHeadingLayout = digitalPaymentCreationHeadingLayout;
  }

  @NonNull
  public static ActivityDigitalPaymentLinkCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the layout is added to the given parent. The returned binding
    // still refers to the inflated views, not to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalPaymentLinkCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDigitalPaymentLinkCreationBinding>inflateInternal(inflater, R.layout.activity_digital_payment_link_creation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDigitalPaymentLinkCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalPaymentLinkCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is attached nowhere and receives no layout parameters from
    // a container.
    return ViewDataBinding.<ActivityDigitalPaymentLinkCreationBinding>inflateInternal(inflater, R.layout.activity_digital_payment_link_creation, null, false, component);
  }

  public static ActivityDigitalPaymentLinkCreationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDigitalPaymentLinkCreationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a layout inflated from activity_digital_payment_link_creation.
    // The result of the shared bind call is cast to this type.
    return (ActivityDigitalPaymentLinkCreationBinding)bind(component, view, R.layout.activity_digital_payment_link_creation);
  }
}
