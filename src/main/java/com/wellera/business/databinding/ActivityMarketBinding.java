/*
 * Declares typed handles for the eleven named views of the activity_market layout, together with
 * static inflate and bind entry points. The views mix platform widgets with a CardView, two
 * MaterialCardViews and a LottieAnimationView. Overloads without a component fill in
 * DataBindingUtil's default one, and all of them reach ViewDataBinding with the same layout
 * resource. The protected constructor receives the views from a concrete subclass and keeps them
 * in final fields.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.wellera.business.R;

public abstract class ActivityMarketBinding extends ViewDataBinding {
  @NonNull
  public final ImageView sellBack;

  @NonNull
  public final FrameLayout sellContainer;

  @NonNull
  public final ImageView sellExchangeDelete;

  @NonNull
  public final CardView sellHeading;

  /**
   * Because this field is typed as LottieAnimationView, the Lottie library must be on the
   * classpath for this class to load.
   */
  @NonNull
  public final LottieAnimationView sellHelpAnimation;

  @NonNull
  public final RelativeLayout sellMain;

  @NonNull
  public final MaterialCardView sellProductSellTab;

  @NonNull
  public final TextView sellProductSellText;

  @NonNull
  public final MaterialCardView sellQuickSellTab;

  @NonNull
  public final TextView sellQuickSellText;

  @NonNull
  public final LinearLayout sellTab;

  /**
   * Views follow alphabetical field order after the three base arguments. The two MaterialCardView
   * parameters, product tab before quick tab, and the two tab TextViews are told apart only by
   * position.
   */
  protected ActivityMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView sellBack, FrameLayout sellContainer, ImageView sellExchangeDelete,
      CardView sellHeading, LottieAnimationView sellHelpAnimation, RelativeLayout sellMain,
      MaterialCardView sellProductSellTab, TextView sellProductSellText,
      MaterialCardView sellQuickSellTab, TextView sellQuickSellText, LinearLayout sellTab) {
    // _localFieldCount sizes the base class's table of watched fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.sellBack = sellBack;
    this.sellContainer = sellContainer;
    this.sellExchangeDelete = sellExchangeDelete;
    this.sellHeading = sellHeading;
    this.sellHelpAnimation = sellHelpAnimation;
    this.sellMain = sellMain;
    this.sellProductSellTab = sellProductSellTab;
    this.sellProductSellText = sellProductSellText;
    this.sellQuickSellTab = sellQuickSellTab;
    this.sellQuickSellText = sellQuickSellText;
    this.sellTab = sellTab;
  }

  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree whose root layout params are
    // not resolved against a container.
    return ViewDataBinding.<ActivityMarketBinding>inflateInternal(inflater, R.layout.activity_market, null, false, component);
  }

  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The root must be non-null here, while the four-argument overload also accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, and the binding is returned
    // in both cases.
    return ViewDataBinding.<ActivityMarketBinding>inflateInternal(inflater, R.layout.activity_market, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMarketBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMarketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_market, the layout id passed
    // here.
    return (ActivityMarketBinding)bind(component, view, R.layout.activity_market);
  }
}
