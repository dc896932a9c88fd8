/*
 * Holds typed references to six views of the activity_digital_payment layout, among them a
 * RecyclerView and two buttons, and offers static ways to inflate or bind it. Each overload
 * without a component fetches DataBindingUtil's default component and delegates to the deprecated
 * overload that takes one. That overload passes R.layout.activity_digital_payment to
 * inflateInternal or to the shared bind. The single-argument inflate uses a null parent and no
 * attachment. The subclass fills the final fields once, through the protected constructor.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellera.business.R;

public abstract class ActivityDigitalPaymentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView digitalPaymentBack;

  @NonNull
  public final TextView digitalPaymentCode;

  @NonNull
  public final LinearLayout digitalPaymentHeadingLayout;

  @NonNull
  public final Button digitalPaymentNewLink;

  @NonNull
  public final RecyclerView digitalPaymentRecyclerview;

  @NonNull
  public final Button digitalPaymentShare;

  /**
   * Parameters follow the field names in sorted order. A subclass must pass its cast views in
   * exactly this order, or views land in the wrong fields.
   */
  protected ActivityDigitalPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView digitalPaymentBack, TextView digitalPaymentCode,
      LinearLayout digitalPaymentHeadingLayout, Button digitalPaymentNewLink,
      RecyclerView digitalPaymentRecyclerview, Button digitalPaymentShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digitalPaymentBack = digitalPaymentBack;
    this.digitalPaymentCode = digitalPaymentCode;
    this.digitalPaymentHeadingLayout = digitalPaymentHeadingLayout;
    this.digitalPaymentNewLink = digitalPaymentNewLink;
    this.digitalPaymentRecyclerview = digitalPaymentRecyclerview;
    this.digitalPaymentShare = digitalPaymentShare;
  }

  @NonNull
  public static ActivityDigitalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the layout is added to the given parent. The returned binding
    // still refers to the inflated views, not to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDigitalPaymentBinding>inflateInternal(inflater, R.layout.activity_digital_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDigitalPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDigitalPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is attached nowhere and receives no layout parameters from
    // a container.
    return ViewDataBinding.<ActivityDigitalPaymentBinding>inflateInternal(inflater, R.layout.activity_digital_payment, null, false, component);
  }

  public static ActivityDigitalPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDigitalPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout inflated from activity_digital_payment. The result of
    // the shared bind call is cast to this type.
    return (ActivityDigitalPaymentBinding)bind(component, view, R.layout.activity_digital_payment);
  }
}
