/*
 * Holds typed references to six views of the activity_delivery layout and offers static ways to
 * inflate or bind it. The overloads without a component fetch DataBindingUtil's default component
 * and delegate to the deprecated ones that take it. Those pass R.layout.activity_delivery to
 * inflateInternal or to the shared bind. The single-argument inflate uses a null parent and no
 * attachment. The subclass fills the final fields through the protected constructor.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class ActivityDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dashboardTodayEarningLayout;

  @NonNull
  public final CardView deliveryAddCustom;

  @NonNull
  public final ImageView deliveryBack;

  @NonNull
  public final CardView deliveryCustomCard;

  @NonNull
  public final TextView deliveryCustomName;

  @NonNull
  public final CardView deliveryOditiya;

  /**
   * Parameters follow the field names in sorted order. The implementation must pass its casts in
   * exactly this order, or views land in the wrong fields.
   */
  protected ActivityDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dashboardTodayEarningLayout, CardView deliveryAddCustom, ImageView deliveryBack,
      CardView deliveryCustomCard, TextView deliveryCustomName, CardView deliveryOditiya) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardTodayEarningLayout = dashboardTodayEarningLayout;
    this.deliveryAddCustom = deliveryAddCustom;
    this.deliveryBack = deliveryBack;
    this.deliveryCustomCard = deliveryCustomCard;
    this.deliveryCustomName = deliveryCustomName;
    this.deliveryOditiya = deliveryOditiya;
  }

  @NonNull
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the layout is added to the given parent. The returned binding
    // still refers to the inflated views, not to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeliveryBinding>inflateInternal(inflater, R.layout.activity_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeliveryBinding>inflateInternal(inflater, R.layout.activity_delivery, null, false, component);
  }

  public static ActivityDeliveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout inflated from activity_delivery. The result of the
    // shared bind call is cast to this type.
    return (ActivityDeliveryBinding)bind(component, view, R.layout.activity_delivery);
  }
}
