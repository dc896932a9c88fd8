/*
 * Holds typed references to nine views of the activity_n_i_d_verification layout. These are a
 * number EditText, a save Button, a back ImageView, front and back ImageViews with their
 * MaterialCardViews, and a CardView with a name TextView. Static inflate and bind methods build
 * the binding, and every path uses R.layout.activity_n_i_d_verification. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and hand off to the deprecated ones, which
 * reach ViewDataBinding.inflateInternal or the superclass bind. The fields are final and assigned
 * only in the constructor.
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

public abstract class ActivityNIDVerificationBinding extends ViewDataBinding { 

  @NonNull
  public final androidx.cardview.widget.CardView marketingShopCustomerInformation;
  @NonNull
  public final android.widget.TextView marketingShopCustomerName;
  @NonNull
  public final android.widget.ImageView nidVerificationBack;
  @NonNull
  public final android.widget.ImageView nidVerificationBackImage;
  @NonNull
  public final com.google.android.material.card.MaterialCardView nidVerificationBackImageCard;
  @NonNull
  public final android.widget.ImageView nidVerificationFrontImage;
  @NonNull
  public final com.google.android.material.card.MaterialCardView nidVerificationFrontImageCard;
  @NonNull
  public final android.widget.EditText nidVerificationNUmber;
  @NonNull
  public final android.widget.Button nidVerificationSave;

  /**
   * Takes the views in field order after the three values forwarded to ViewDataBinding. Several
   * arguments share a type, such as the three ImageViews or the two MaterialCardViews, so a
   * swapped pair still compiles but binds the wrong view.
   */
  protected ActivityNIDVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
, androidx.cardview.widget.CardView marketingShopCustomerInformation
, android.widget.TextView marketingShopCustomerName
, android.widget.ImageView nidVerificationBack
, android.widget.ImageView nidVerificationBackImage
, com.google.android.material.card.MaterialCardView nidVerificationBackImageCard
, android.widget.ImageView nidVerificationFrontImage
, com.google.android.material.card.MaterialCardView nidVerificationFrontImageCard
, android.widget.EditText nidVerificationNUmber
, android.widget.Button nidVerificationSave
) {
    super(_bindingComponent, _root, _localFieldCount);
        this.marketingShopCustomerInformation = marketingShopCustomerInformation;
        this.marketingShopCustomerName = marketingShopCustomerName;
        this.nidVerificationBack = nidVerificationBack;
        this.nidVerificationBackImage = nidVerificationBackImage;
        this.nidVerificationBackImageCard = nidVerificationBackImageCard;
        this.nidVerificationFrontImage = nidVerificationFrontImage;
        this.nidVerificationFrontImageCard = nidVerificationFrontImageCard;
        this.nidVerificationNUmber = nidVerificationNUmber;
        this.nidVerificationSave = nidVerificationSave;
  }

  @NonNull
  public static ActivityNIDVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root supplies layout params and, when attachToRoot is true, also
    // receives the inflated views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityNIDVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNIDVerificationBinding>inflateInternal(inflater, R.layout.activity_n_i_d_verification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNIDVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityNIDVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach; the caller adds the returned root itself.
    return ViewDataBinding.<ActivityNIDVerificationBinding>inflateInternal(inflater, R.layout.activity_n_i_d_verification, null, false, component);
  }

  public static ActivityNIDVerificationBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityNIDVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for activity_n_i_d_verification to this type.
    return (ActivityNIDVerificationBinding)bind(component, view, R.layout.activity_n_i_d_verification);
  }
}
