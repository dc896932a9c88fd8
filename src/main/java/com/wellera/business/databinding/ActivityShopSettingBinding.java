/*
 * Gives typed, final access to the views of the activity_shop_setting layout, so screen code can
 * read and update them without id lookups. These include text views, image views, cards, buttons
 * and a SwitchMaterial. A caller gets an instance in one of two ways: inflate, which inflates the
 * layout, or bind, which attaches to a tree already inflated from it. Every path passes the layout
 * id to ViewDataBinding, which returns the binding for that id. The fields are set once in the
 * protected constructor and never reassigned, so a reference taken early stays valid for the
 * binding's life.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.wellera.business.R;

public abstract class ActivityShopSettingBinding extends ViewDataBinding {
  @NonNull
  public final CardView aboutFB;

  @NonNull
  public final TextView shopSettingAddress;

  @NonNull
  public final TextView shopSettingArea;

  @NonNull
  public final ImageView shopSettingBack;

  @NonNull
  public final RelativeLayout shopSettingBannerLayout;

  @NonNull
  public final LinearLayout shopSettingBannerScrollLayout;

  @NonNull
  public final TextView shopSettingDetailsIcon;

  /**
   * Declared as android.widget.Button, unlike the MaterialButton fields, so only Button methods
   * are reachable through this reference.
   */
  @NonNull
  public final Button shopSettingEditShop;

  @NonNull
  public final TextView shopSettingFBLink;

  @NonNull
  public final LinearLayout shopSettingHeadingLayout;

  @NonNull
  public final TextView shopSettingInstaLink;

  @NonNull
  public final ImageView shopSettingLogo;

  @NonNull
  public final CardView shopSettingLogoLayout;

  @NonNull
  public final MaterialButton shopSettingPersonalDomain;

  @NonNull
  public final MaterialButton shopSettingPersonalDomainCall;

  @NonNull
  public final LinearLayout shopSettingPersonalDomainCallLayout;

  @NonNull
  public final TextView shopSettingPublicPhone;

  /**
   * The one SwitchMaterial in the binding; its checked state belongs to the widget, and no field
   * here mirrors it.
   */
  @NonNull
  public final SwitchMaterial shopSettingPublishStatusSwitch;

  @NonNull
  public final TextView shopSettingPublishStatusText;

  @NonNull
  public final TextView shopSettingShopName;

  @NonNull
  public final TextView shopSettingShopType;

  @NonNull
  public final CardView shopSettingSocialCard;

  @NonNull
  public final CardView shopSettingUrlCard;

  @NonNull
  public final TextView shopSettingUrlSlug;

  @NonNull
  public final TextView shopSettingYTLink;

  /**
   * Receives all 25 views in the alphabetical order of the field names, and a subclass must pass
   * them in exactly this order. Eleven parameters are TextViews and four are CardViews, so
   * swapping two of the same type still compiles but binds a field to the wrong view.
   * _localFieldCount tells the base class how many observed fields to track.
   */
  protected ActivityShopSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView aboutFB, TextView shopSettingAddress, TextView shopSettingArea,
      ImageView shopSettingBack, RelativeLayout shopSettingBannerLayout,
      LinearLayout shopSettingBannerScrollLayout, TextView shopSettingDetailsIcon,
      Button shopSettingEditShop, TextView shopSettingFBLink, LinearLayout shopSettingHeadingLayout,
      TextView shopSettingInstaLink, ImageView shopSettingLogo, CardView shopSettingLogoLayout,
      MaterialButton shopSettingPersonalDomain, MaterialButton shopSettingPersonalDomainCall,
      LinearLayout shopSettingPersonalDomainCallLayout, TextView shopSettingPublicPhone,
      SwitchMaterial shopSettingPublishStatusSwitch, TextView shopSettingPublishStatusText,
      TextView shopSettingShopName, TextView shopSettingShopType, CardView shopSettingSocialCard,
      CardView shopSettingUrlCard, TextView shopSettingUrlSlug, TextView shopSettingYTLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutFB = aboutFB;
    this.shopSettingAddress = shopSettingAddress;
    this.shopSettingArea = shopSettingArea;
    this.shopSettingBack = shopSettingBack;
    this.shopSettingBannerLayout = shopSettingBannerLayout;
    this.shopSettingBannerScrollLayout = shopSettingBannerScrollLayout;
    this.shopSettingDetailsIcon = shopSettingDetailsIcon;
    this.shopSettingEditShop = shopSettingEditShop;
    this.shopSettingFBLink = shopSettingFBLink;
    this.shopSettingHeadingLayout = shopSettingHeadingLayout;
    this.shopSettingInstaLink = shopSettingInstaLink;
    this.shopSettingLogo = shopSettingLogo;
    this.shopSettingLogoLayout = shopSettingLogoLayout;
    this.shopSettingPersonalDomain = shopSettingPersonalDomain;
    this.shopSettingPersonalDomainCall = shopSettingPersonalDomainCall;
    this.shopSettingPersonalDomainCallLayout = shopSettingPersonalDomainCallLayout;
    this.shopSettingPublicPhone = shopSettingPublicPhone;
    this.shopSettingPublishStatusSwitch = shopSettingPublishStatusSwitch;
    this.shopSettingPublishStatusText = shopSettingPublishStatusText;
    this.shopSettingShopName = shopSettingShopName;
    this.shopSettingShopType = shopSettingShopType;
    this.shopSettingSocialCard = shopSettingSocialCard;
    this.shopSettingUrlCard = shopSettingUrlCard;
    this.shopSettingUrlSlug = shopSettingUrlSlug;
    this.shopSettingYTLink = shopSettingYTLink;
  }

  /**
   * Uses the default component from DataBindingUtil. Under LayoutInflater rules, attachToRoot true
   * adds the tree to root, while false uses root only for layout parameters; a null root gives
   * none.
   */
  @NonNull
  public static ActivityShopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant that hands the layout id, parent and attach flag to
   * ViewDataBinding.inflateInternal and returns the binding typed to this class.
   */
  @NonNull
  @Deprecated
  public static ActivityShopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShopSettingBinding>inflateInternal(inflater, R.layout.activity_shop_setting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root has no container layout parameters until the caller
   * adds it to one.
   */
  @NonNull
  public static ActivityShopSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflate with a caller-chosen component; it passes null and false for parent and
   * attach.
   */
  @NonNull
  @Deprecated
  public static ActivityShopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShopSettingBinding>inflateInternal(inflater, R.layout.activity_shop_setting, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_shop_setting instead of inflating again,
   * using the default component.
   */
  public static ActivityShopSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the base bind selects the binding for this layout; the cast assumes
   * the returned object is this type.
   */
  @Deprecated
  public static ActivityShopSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShopSettingBinding)bind(component, view, R.layout.activity_shop_setting);
  }
}
