/*
 * Declares typed, non-null references to the online shop screen's views and the static entry
 * points that create or attach a binding for the activity_online_shop layout. The inflate
 * overloads all end in inflateInternal with that layout id. The bind overloads hand an existing
 * view to the base class's bind together with the same id. The versions without a component
 * argument substitute DataBindingUtil.getDefaultComponent and delegate to the deprecated versions
 * that take one. A subclass supplies the constructor arguments after locating each view in the
 * inflated tree.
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
 * Subclasses must pass all fourteen views to the constructor; the fields are final, so they are
 * fixed for the binding's lifetime.
 */
public abstract class ActivityOnlineShopBinding extends ViewDataBinding {
  @NonNull
  public final TextView onlineShopActiveOrderCount;

  @NonNull
  public final ImageView onlineShopBack;

  @NonNull
  public final TextView onlineShopDelivery;

  @NonNull
  public final TextView onlineShopEarningCount;

  @NonNull
  public final TextView onlineShopHelpAnimation;

  @NonNull
  public final TextView onlineShopMessage;

  @NonNull
  public final TextView onlineShopOnlineProductCount;

  @NonNull
  public final TextView onlineShopOrder;

  @NonNull
  public final TextView onlineShopProducts;

  @NonNull
  public final TextView onlineShopSetting;

  @NonNull
  public final TextView onlineShopShopName;

  @NonNull
  public final TextView onlineShopShopShare;

  @NonNull
  public final TextView onlineShopShopVisit;

  @NonNull
  public final TextView onlineShopUnreadCount;

  /**
   * Parameters follow the alphabetical order of the fields, which is the order a subclass must
   * pass its casts in. _localFieldCount is handed to the superclass as the number of observed
   * fields.
   */
  protected ActivityOnlineShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView onlineShopActiveOrderCount, ImageView onlineShopBack, TextView onlineShopDelivery,
      TextView onlineShopEarningCount, TextView onlineShopHelpAnimation, TextView onlineShopMessage,
      TextView onlineShopOnlineProductCount, TextView onlineShopOrder, TextView onlineShopProducts,
      TextView onlineShopSetting, TextView onlineShopShopName, TextView onlineShopShopShare,
      TextView onlineShopShopVisit, TextView onlineShopUnreadCount) {
    // The superclass must be initialised first; the field assignments below only store the
    // references they are given.
    super(_bindingComponent, _root, _localFieldCount);
    this.onlineShopActiveOrderCount = onlineShopActiveOrderCount;
    this.onlineShopBack = onlineShopBack;
    this.onlineShopDelivery = onlineShopDelivery;
    this.onlineShopEarningCount = onlineShopEarningCount;
    this.onlineShopHelpAnimation = onlineShopHelpAnimation;
    this.onlineShopMessage = onlineShopMessage;
    this.onlineShopOnlineProductCount = onlineShopOnlineProductCount;
    this.onlineShopOrder = onlineShopOrder;
    this.onlineShopProducts = onlineShopProducts;
    this.onlineShopSetting = onlineShopSetting;
    this.onlineShopShopName = onlineShopShopName;
    this.onlineShopShopShare = onlineShopShopShare;
    this.onlineShopShopVisit = onlineShopShopVisit;
    this.onlineShopUnreadCount = onlineShopUnreadCount;
  }

  @NonNull
  public static ActivityOnlineShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one; attachToRoot decides whether the
    // new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_online_shop and returns its binding typed as this class; root may be null,
    // in which case attachToRoot has no parent to attach to.
    return ViewDataBinding.<ActivityOnlineShopBinding>inflateInternal(inflater, R.layout.activity_online_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnlineShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the layout without a parent, so the caller must add the
    // returned root view to a hierarchy itself.
    return ViewDataBinding.<ActivityOnlineShopBinding>inflateInternal(inflater, R.layout.activity_online_shop, null, false, component);
  }

  @NonNull
  public static ActivityOnlineShopBinding bind(@NonNull View view) {
    // For a view already inflated from activity_online_shop, such as an activity's content view,
    // this fetches or creates its binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns a binding for this same layout id.
    return (ActivityOnlineShopBinding)bind(component, view, R.layout.activity_online_shop);
  }
}
