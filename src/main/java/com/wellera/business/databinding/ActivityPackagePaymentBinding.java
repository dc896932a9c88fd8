/*
 * Holds typed, final references to the views of the activity_package_payment layout, so screen
 * code can reach them without looking them up by id. A caller gets an instance in one of two ways:
 * a static inflate method, which inflates the layout, or bind, which wraps a view tree already
 * inflated from it. Every path passes the layout id to ViewDataBinding, which returns the binding
 * for that id. The protected constructor is the only place the fields are set, so each reference
 * stays fixed for the life of the binding.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.wellera.business.R;

public abstract class ActivityPackagePaymentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout collectBillHeaderLayout;

  @NonNull
  public final ScrollView collectBillScrollLayout;

  @NonNull
  public final LinearLayout confirmUpperLayout;

  @NonNull
  public final RecyclerView paymentRecyclerview;

  @NonNull
  public final ImageView subscriptionPaymentBack;

  @NonNull
  public final TextView subscriptionPaymentPackage;

  @NonNull
  public final TextView subscriptionPaymentRecharge;

  @NonNull
  public final CardView subscriptionPaymentSpecialOfferCard;

  @NonNull
  public final MaterialButton subscriptionPaymentSpecialOfferClaim;

  @NonNull
  public final TextView subscriptionPaymentSpecialOfferDuration;

  @NonNull
  public final LinearLayout subscriptionPaymentSpecialOfferGiftLayout;

  @NonNull
  public final TextView subscriptionPaymentSpecialOfferHeading;

  @NonNull
  public final TextView subscriptionPaymentSpecialOfferPercentDiscount;

  @NonNull
  public final TextView subscriptionPaymentSpecialOfferPrice;

  @NonNull
  public final TextView subscriptionPaymentSpecialOfferRegularPrice;

  @NonNull
  public final TextView subscriptionPaymentSpecialOfferSaveText;

  @NonNull
  public final TextView subscriptionPaymentSpecialOfferTimeLeft;

  /**
   * Takes the views in the alphabetical order of the field names, not their order in the layout,
   * and a subclass must pass its located views in that same order. Ten parameters are TextViews,
   * so swapping two of them still compiles but points fields at the wrong views. _localFieldCount
   * goes to the base class as the number of observed fields it tracks.
   */
  protected ActivityPackagePaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout collectBillHeaderLayout, ScrollView collectBillScrollLayout,
      LinearLayout confirmUpperLayout, RecyclerView paymentRecyclerview, ImageView subscriptionPaymentBack,
      TextView subscriptionPaymentPackage, TextView subscriptionPaymentRecharge,
      CardView subscriptionPaymentSpecialOfferCard, MaterialButton subscriptionPaymentSpecialOfferClaim,
      TextView subscriptionPaymentSpecialOfferDuration,
      LinearLayout subscriptionPaymentSpecialOfferGiftLayout,
      TextView subscriptionPaymentSpecialOfferHeading,
      TextView subscriptionPaymentSpecialOfferPercentDiscount,
      TextView subscriptionPaymentSpecialOfferPrice,
      TextView subscriptionPaymentSpecialOfferRegularPrice,
      TextView subscriptionPaymentSpecialOfferSaveText,
      TextView subscriptionPaymentSpecialOfferTimeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectBillHeaderLayout = collectBillHeaderLayout;
    this.collectBillScrollLayout = collectBillScrollLayout;
    this.confirmUpperLayout = confirmUpperLayout;
    this.paymentRecyclerview = paymentRecyclerview;
    this.subscriptionPaymentBack = subscriptionPaymentBack;
    this.subscriptionPaymentPackage = subscriptionPaymentPackage;
    this.subscriptionPaymentRecharge = subscriptionPaymentRecharge;
    this.subscriptionPaymentSpecialOfferCard = subscriptionPaymentSpecialOfferCard;
    this.subscriptionPaymentSpecialOfferClaim = subscriptionPaymentSpecialOfferClaim;
    this.subscriptionPaymentSpecialOfferDuration = subscriptionPaymentSpecialOfferDuration;
    this.subscriptionPaymentSpecialOfferGiftLayout = subscriptionPaymentSpecialOfferGiftLayout;
    this.subscriptionPaymentSpecialOfferHeading = subscriptionPaymentSpecialOfferHeading;
    this.subscriptionPaymentSpecialOfferPercentDiscount = subscriptionPaymentSpecialOfferPercentDiscount;
    this.subscriptionPaymentSpecialOfferPrice = subscriptionPaymentSpecialOfferPrice;
    this.subscriptionPaymentSpecialOfferRegularPrice = subscriptionPaymentSpecialOfferRegularPrice;
    this.subscriptionPaymentSpecialOfferSaveText = subscriptionPaymentSpecialOfferSaveText;
    this.subscriptionPaymentSpecialOfferTimeLeft = subscriptionPaymentSpecialOfferTimeLeft;
  }

  /**
   * Inflates with the default component from DataBindingUtil. Following LayoutInflater rules,
   * attachToRoot true adds the new tree to root, while false only uses root for layout parameters;
   * a null root gives none.
   */
  @NonNull
  public static ActivityPackagePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant that hands the layout id, parent and attach flag to
   * ViewDataBinding.inflateInternal, which inflates the tree and returns it as this type.
   */
  @NonNull
  @Deprecated
  public static ActivityPackagePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPackagePaymentBinding>inflateInternal(inflater, R.layout.activity_package_payment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no container layout parameters until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityPackagePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parentless inflate but with a caller-chosen component, passing null and false for
   * parent and attach.
   */
  @NonNull
  @Deprecated
  public static ActivityPackagePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPackagePaymentBinding>inflateInternal(inflater, R.layout.activity_package_payment, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_package_payment instead of inflating a new one,
   * using the default component.
   */
  public static ActivityPackagePaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the component, view and layout id to the base bind, which selects the binding for that
   * layout; the cast assumes the result is of this type.
   */
  @Deprecated
  public static ActivityPackagePaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPackagePaymentBinding)bind(component, view, R.layout.activity_package_payment);
  }
}
