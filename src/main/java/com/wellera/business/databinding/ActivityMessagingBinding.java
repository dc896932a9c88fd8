/*
 * Gives typed access to the single FrameLayout of the activity_messaging layout, along with static
 * factories that build it from a LayoutInflater or an inflated View. Each inflate overload reaches
 * ViewDataBinding.inflateInternal and each bind overload reaches the superclass bind, both with
 * R.layout.activity_messaging. The short forms fill in DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityMessagingBinding extends ViewDataBinding { 

  /**
   * Set once in the constructor; ActivityMessagingBindingImpl passes the layout's root view here.
   */
  @NonNull
  public final android.widget.FrameLayout messageFrameLayout;

  protected ActivityMessagingBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.FrameLayout messageFrameLayout
) {
    super(_bindingComponent, _root, _localFieldCount);
        this.messageFrameLayout = messageFrameLayout;
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessagingBinding>inflateInternal(inflater, R.layout.activity_messaging, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root to a
    // container.
    return ViewDataBinding.<ActivityMessagingBinding>inflateInternal(inflater, R.layout.activity_messaging, null, false, component);
  }

  public static ActivityMessagingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityMessagingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view against activity_messaging and casts it to this
    // type.
    return (ActivityMessagingBinding)bind(component, view, R.layout.activity_messaging);
  }
}
