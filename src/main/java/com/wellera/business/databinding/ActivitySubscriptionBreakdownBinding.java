/*
 * Declares the typed view references of the activity_subscription_breakdown layout and the static
 * ways to obtain them. A concrete subclass passes views it has already located to the constructor,
 * which sets each of the six final fields once. inflate creates the view tree and its binding
 * together, while bind wraps a tree that already exists. Overloads without a component argument
 * use DataBindingUtil.getDefaultComponent().
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class ActivitySubscriptionBreakdownBinding extends ViewDataBinding {
  /**
   * Marked NonNull because the subclass passes whatever view mapBindings found for this id. The
   * layout must contain a view with each of the six ids.
   */
  @NonNull
  public final ImageView subscriptionBreakdownBack;

  @NonNull
  public final TextView subscriptionBreakdownDuration;

  @NonNull
  public final TextView subscriptionBreakdownPackage;

  @NonNull
  public final Button subscriptionBreakdownPay;

  @NonNull
  public final TextView subscriptionBreakdownPrice;

  @NonNull
  public final TextView subscriptionBreakdownWallet;

  /**
   * Parameters follow field-name order, not the order of the ids in the subclass's slot table.
   * Each argument must be matched to its own slot, for example duration before package even though
   * package has the lower slot.
   */
  protected ActivitySubscriptionBreakdownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView subscriptionBreakdownBack, TextView subscriptionBreakdownDuration,
      TextView subscriptionBreakdownPackage, Button subscriptionBreakdownPay,
      TextView subscriptionBreakdownPrice, TextView subscriptionBreakdownWallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscriptionBreakdownBack = subscriptionBreakdownBack;
    this.subscriptionBreakdownDuration = subscriptionBreakdownDuration;
    this.subscriptionBreakdownPackage = subscriptionBreakdownPackage;
    this.subscriptionBreakdownPay = subscriptionBreakdownPay;
    this.subscriptionBreakdownPrice = subscriptionBreakdownPrice;
    this.subscriptionBreakdownWallet = subscriptionBreakdownWallet;
  }

  @NonNull
  public static ActivitySubscriptionBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class the library builds. The type argument only shapes
    // the return type and is not checked against the id.
    return ViewDataBinding.<ActivitySubscriptionBreakdownBinding>inflateInternal(inflater, R.layout.activity_subscription_breakdown, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscriptionBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubscriptionBreakdownBinding>inflateInternal(inflater, R.layout.activity_subscription_breakdown, null, false, component);
  }

  @NonNull
  public static ActivitySubscriptionBreakdownBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBreakdownBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a root inflated from activity_subscription_breakdown.
    return (ActivitySubscriptionBreakdownBinding)bind(component, view, R.layout.activity_subscription_breakdown);
  }
}
