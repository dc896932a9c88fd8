/*
 * Holds typed references to six views of the activity_marketing layout, among them a WebView, a
 * retry Button and a no-internet LinearLayout, and offers static factories that build the binding.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_marketing,
 * and each bind overload ends in the superclass bind with the same layout id. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). The fields are final and set
 * once by the constructor, so a subclass must supply every view when it calls it.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class ActivityMarketingBinding extends ViewDataBinding { 

  @NonNull
  public final android.widget.ImageView marketingShopBack;
  @NonNull
  public final androidx.cardview.widget.CardView marketingShopCustomerInformation;
  @NonNull
  public final android.widget.TextView marketingShopCustomerName;
  @NonNull
  public final android.widget.LinearLayout marketingShopNoInternetLayout;
  @NonNull
  public final android.widget.Button marketingShopRetry;
  @NonNull
  public final android.webkit.WebView webViewSuite;

  /**
   * The view arguments arrive in the same order as the fields; _localFieldCount passes straight
   * through to ViewDataBinding.
   */
  protected ActivityMarketingBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.ImageView marketingShopBack
, androidx.cardview.widget.CardView marketingShopCustomerInformation
, android.widget.TextView marketingShopCustomerName
, android.widget.LinearLayout marketingShopNoInternetLayout
, android.widget.Button marketingShopRetry
, android.webkit.WebView webViewSuite
) {
    super(_bindingComponent, _root, _localFieldCount);
        this.marketingShopBack = marketingShopBack;
        this.marketingShopCustomerInformation = marketingShopCustomerInformation;
        this.marketingShopCustomerName = marketingShopCustomerName;
        this.marketingShopNoInternetLayout = marketingShopNoInternetLayout;
        this.marketingShopRetry = marketingShopRetry;
        this.webViewSuite = webViewSuite;
  }

  @NonNull
  public static ActivityMarketingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated hierarchy is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityMarketingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMarketingBinding>inflateInternal(inflater, R.layout.activity_marketing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityMarketingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root itself.
    return ViewDataBinding.<ActivityMarketingBinding>inflateInternal(inflater, R.layout.activity_marketing, null, false, component);
  }

  public static ActivityMarketingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityMarketingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found or built for this view being of this layout's type.
    return (ActivityMarketingBinding)bind(component, view, R.layout.activity_marketing);
  }
}
