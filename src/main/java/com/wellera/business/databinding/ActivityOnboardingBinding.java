/*
 * Holds typed references to fourteen views of the activity_onboarding layout. There are three
 * numbered groups, each made of a MaterialCardView, an icon ImageView, a TextView and a tick
 * ImageView, plus a skip TextView and an upper LinearLayout. Static inflate and bind methods
 * create the binding with R.layout.activity_onboarding. The short forms supply
 * DataBindingUtil.getDefaultComponent() before delegating to the deprecated forms, which call
 * ViewDataBinding.inflateInternal or the superclass bind. All fields are final and set only by the
 * constructor.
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

public abstract class ActivityOnboardingBinding extends ViewDataBinding { 

  /**
   * Groups 1, 2 and 3 each declare the same four field types in the same order: card, icon, text,
   * tick.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView onboarding1Card;
  @NonNull
  public final android.widget.ImageView onboarding1Icon;
  @NonNull
  public final android.widget.TextView onboarding1Text;
  @NonNull
  public final android.widget.ImageView onboarding1TickIcon;
  @NonNull
  public final com.google.android.material.card.MaterialCardView onboarding2Card;
  @NonNull
  public final android.widget.ImageView onboarding2Icon;
  @NonNull
  public final android.widget.TextView onboarding2Text;
  @NonNull
  public final android.widget.ImageView onboarding2TickIcon;
  @NonNull
  public final com.google.android.material.card.MaterialCardView onboarding3Card;
  @NonNull
  public final android.widget.ImageView onboarding3Icon;
  @NonNull
  public final android.widget.TextView onboarding3Text;
  @NonNull
  public final android.widget.ImageView onboarding3TickIcon;
  @NonNull
  public final android.widget.TextView onboardingSkip;
  @NonNull
  public final android.widget.LinearLayout onboardingUpperLayout;

  /**
   * The fourteen views must be passed in field order. Many share a type, for example the six
   * ImageViews and the four TextViews, so a swapped argument compiles but binds the wrong view.
   */
  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount
, com.google.android.material.card.MaterialCardView onboarding1Card
, android.widget.ImageView onboarding1Icon
, android.widget.TextView onboarding1Text
, android.widget.ImageView onboarding1TickIcon
, com.google.android.material.card.MaterialCardView onboarding2Card
, android.widget.ImageView onboarding2Icon
, android.widget.TextView onboarding2Text
, android.widget.ImageView onboarding2TickIcon
, com.google.android.material.card.MaterialCardView onboarding3Card
, android.widget.ImageView onboarding3Icon
, android.widget.TextView onboarding3Text
, android.widget.ImageView onboarding3TickIcon
, android.widget.TextView onboardingSkip
, android.widget.LinearLayout onboardingUpperLayout
) {
    super(_bindingComponent, _root, _localFieldCount);
        this.onboarding1Card = onboarding1Card;
        this.onboarding1Icon = onboarding1Icon;
        this.onboarding1Text = onboarding1Text;
        this.onboarding1TickIcon = onboarding1TickIcon;
        this.onboarding2Card = onboarding2Card;
        this.onboarding2Icon = onboarding2Icon;
        this.onboarding2Text = onboarding2Text;
        this.onboarding2TickIcon = onboarding2TickIcon;
        this.onboarding3Card = onboarding3Card;
        this.onboarding3Icon = onboarding3Icon;
        this.onboarding3Text = onboarding3Text;
        this.onboarding3TickIcon = onboarding3TickIcon;
        this.onboardingSkip = onboardingSkip;
        this.onboardingUpperLayout = onboardingUpperLayout;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  public static ActivityOnboardingBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_onboarding, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding for view belongs to this layout.
    return (ActivityOnboardingBinding)bind(component, view, R.layout.activity_onboarding);
  }
}
