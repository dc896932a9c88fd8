/*
 * Holds typed references to five views of the activity_change_slug layout and offers static ways
 * to inflate or bind it. Each inflate or bind overload that takes no component fetches
 * DataBindingUtil's default component and delegates to the overload that does. The four-argument
 * inflate passes the caller's parent and attach choice to inflateInternal with the layout id. The
 * two-argument form passes a null parent and false instead. The subclass fills the final fields
 * once, through the protected constructor.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class ActivityChangeSlugBinding extends ViewDataBinding {
  @NonNull
  public final ImageView onlineShopLinkBack;

  @NonNull
  public final LinearLayout onlineShopLinkHeadingLayout;

  @NonNull
  public final CardView onlineShopLinkMainLayout;

  @NonNull
  public final Button onlineShopLinkSave;

  @NonNull
  public final EditText onlineShopLinkSlug;

  /**
   * The subclass passes each view already cast to its field type. The fields are final, so they
   * keep these references for the binding's whole lifetime.
   */
  protected ActivityChangeSlugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView onlineShopLinkBack, LinearLayout onlineShopLinkHeadingLayout,
      CardView onlineShopLinkMainLayout, Button onlineShopLinkSave, EditText onlineShopLinkSlug) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onlineShopLinkBack = onlineShopLinkBack;
    this.onlineShopLinkHeadingLayout = onlineShopLinkHeadingLayout;
    this.onlineShopLinkMainLayout = onlineShopLinkMainLayout;
    this.onlineShopLinkSave = onlineShopLinkSave;
    this.onlineShopLinkSlug = onlineShopLinkSlug;
  }

  @NonNull
  public static ActivityChangeSlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to the given parent. The returned
    // binding still refers to the inflated views, not to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeSlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeSlugBinding>inflateInternal(inflater, R.layout.activity_change_slug, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeSlugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeSlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is attached nowhere and receives no layout parameters from
    // a container.
    return ViewDataBinding.<ActivityChangeSlugBinding>inflateInternal(inflater, R.layout.activity_change_slug, null, false, component);
  }

  public static ActivityChangeSlugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeSlugBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout inflated from activity_change_slug. The result of the
    // shared bind call is cast to this type.
    return (ActivityChangeSlugBinding)bind(component, view, R.layout.activity_change_slug);
  }
}
