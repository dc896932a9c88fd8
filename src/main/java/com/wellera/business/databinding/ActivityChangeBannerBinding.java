/*
 * Holds typed references to nine views of the change-banner layout, including a SliderView from an
 * image slider library, a GridLayout, two cards and a save button. Instances come only from the
 * static inflate and bind methods. These tie R.layout.activity_change_banner to a concrete
 * subclass, which fills the fields through the protected constructor. The fields are never
 * reassigned afterwards, so each binding belongs to one view tree.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.smarteist.autoimageslider.SliderView;
import com.wellera.business.R;

public abstract class ActivityChangeBannerBinding extends ViewDataBinding {
  /**
   * Field names keep their capitalization, so ChangeBannerBack and changeBannerImage are separate
   * fields, even though both are ImageViews.
   */
  @NonNull
  public final ImageView ChangeBannerBack;

  @NonNull
  public final LinearLayout ChangeBannerHeadingLayout;

  @NonNull
  public final CardView ChangeBannerMainLayout;

  @NonNull
  public final GridLayout ChangeBannerSampleGrid;

  @NonNull
  public final LinearLayout ChangeBannerSelectedLayout;

  /**
   * bannerSlider is typed as the slider library's SliderView, so this class needs that library on
   * the classpath.
   */
  @NonNull
  public final SliderView bannerSlider;

  /**
   * changeBannerAddLayout is a MaterialCardView while ChangeBannerMainLayout is a plain CardView.
   * The declared types decide which methods code can call without casting.
   */
  @NonNull
  public final MaterialCardView changeBannerAddLayout;

  @NonNull
  public final ImageView changeBannerImage;

  @NonNull
  public final Button changeBannerSave;

  /**
   * Each argument is stored in the field of the same name, and nothing here checks that a subclass
   * passes matching views. For example, ChangeBannerHeadingLayout and ChangeBannerSelectedLayout
   * are both LinearLayouts, so swapping them would still compile.
   */
  protected ActivityChangeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ChangeBannerBack, LinearLayout ChangeBannerHeadingLayout,
      CardView ChangeBannerMainLayout, GridLayout ChangeBannerSampleGrid,
      LinearLayout ChangeBannerSelectedLayout, SliderView bannerSlider,
      MaterialCardView changeBannerAddLayout, ImageView changeBannerImage,
      Button changeBannerSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ChangeBannerBack = ChangeBannerBack;
    this.ChangeBannerHeadingLayout = ChangeBannerHeadingLayout;
    this.ChangeBannerMainLayout = ChangeBannerMainLayout;
    this.ChangeBannerSampleGrid = ChangeBannerSampleGrid;
    this.ChangeBannerSelectedLayout = ChangeBannerSelectedLayout;
    this.bannerSlider = bannerSlider;
    this.changeBannerAddLayout = changeBannerAddLayout;
    this.changeBannerImage = changeBannerImage;
    this.changeBannerSave = changeBannerSave;
  }

  /**
   * Uses the default component. attachToRoot decides whether the new tree joins root right away.
   */
  @NonNull
  public static ActivityChangeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeBannerBinding>inflateInternal(inflater, R.layout.activity_change_banner, root, attachToRoot, component);
  }

  /**
   * Inflates a detached tree, with no parent and attachToRoot false.
   */
  @NonNull
  public static ActivityChangeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeBannerBinding>inflateInternal(inflater, R.layout.activity_change_banner, null, false, component);
  }

  /**
   * Wraps a change-banner view tree that already exists, using the default component.
   */
  @NonNull
  public static ActivityChangeBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form; casts the base class bind result for activity_change_banner to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityChangeBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChangeBannerBinding)bind(component, view, R.layout.activity_change_banner);
  }
}
