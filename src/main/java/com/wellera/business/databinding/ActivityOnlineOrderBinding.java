/*
 * Holds typed references to four views of the activity_online_order layout: a back ImageView, a
 * heading LinearLayout, a ViewPager2 and a TabLayout. It also offers static factories that build
 * the binding. Each inflate overload reaches ViewDataBinding.inflateInternal and each bind
 * overload reaches the superclass bind, with R.layout.activity_online_order throughout. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityOnlineOrderBinding extends ViewDataBinding { 

  @NonNull
  public final android.widget.ImageView onlineOrderBack;
  @NonNull
  public final android.widget.LinearLayout onlineOrderHeadingLayout;
  /**
   * The pager and the TabLayout below are plain references and nothing here links them, so any
   * pairing of tabs to pages is done by the caller.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 onlineOrderPager;
  @NonNull
  public final com.google.android.material.tabs.TabLayout onlineOrderTablayout;

  /**
   * Views are taken in field order after the three values forwarded to ViewDataBinding.
   */
  protected ActivityOnlineOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.ImageView onlineOrderBack
, android.widget.LinearLayout onlineOrderHeadingLayout
, androidx.viewpager2.widget.ViewPager2 onlineOrderPager
, com.google.android.material.tabs.TabLayout onlineOrderTablayout
) {
    super(_bindingComponent, _root, _localFieldCount);
        this.onlineOrderBack = onlineOrderBack;
        this.onlineOrderHeadingLayout = onlineOrderHeadingLayout;
        this.onlineOrderPager = onlineOrderPager;
        this.onlineOrderTablayout = onlineOrderTablayout;
  }

  @NonNull
  public static ActivityOnlineOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the inflated views to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityOnlineOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnlineOrderBinding>inflateInternal(inflater, R.layout.activity_online_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnlineOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityOnlineOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach; the caller places the returned root.
    return ViewDataBinding.<ActivityOnlineOrderBinding>inflateInternal(inflater, R.layout.activity_online_order, null, false, component);
  }

  public static ActivityOnlineOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityOnlineOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (ActivityOnlineOrderBinding)bind(component, view, R.layout.activity_online_order);
  }
}
