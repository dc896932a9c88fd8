/*
 * Wraps the activity_emicreate layout and exposes a single FrameLayout, along with the usual
 * static inflate and bind entry points. Each entry point falls back to DataBindingUtil's default
 * component when none is passed, and ends in ViewDataBinding with that layout resource. A subclass
 * provides the FrameLayout through the protected constructor, and it stays fixed in a final field.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class ActivityEmicreateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout emiFrame;

  /**
   * A subclass must pass the FrameLayout found in the inflated tree; it is the only view handle
   * this binding keeps.
   */
  protected ActivityEmicreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout emiFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emiFrame = emiFrame;
  }

  @NonNull
  public static ActivityEmicreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityEmicreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must place the returned root itself.
    return ViewDataBinding.<ActivityEmicreateBinding>inflateInternal(inflater, R.layout.activity_emicreate, null, false, component);
  }

  @NonNull
  public static ActivityEmicreateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityEmicreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, and the binding is returned
    // in both cases.
    return ViewDataBinding.<ActivityEmicreateBinding>inflateInternal(inflater, R.layout.activity_emicreate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmicreateBinding bind(@NonNull View view) {
    // Binds without inflating, so the view must already come from activity_emicreate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityEmicreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind produces a binding of this type for this layout id.
    return (ActivityEmicreateBinding)bind(component, view, R.layout.activity_emicreate);
  }
}
