/*
 * Holds typed references to four views of the activity_online_product layout: an add Button, a
 * back ImageView, a heading LinearLayout and a RecyclerView. It also offers static factories that
 * build the binding. Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads
 * end in the superclass bind, each with R.layout.activity_online_product. The forms without a
 * component pass DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityOnlineProductBinding extends ViewDataBinding { 

  @NonNull
  public final android.widget.Button onlineProductAddNew;
  @NonNull
  public final android.widget.ImageView onlineProductBack;
  @NonNull
  public final android.widget.LinearLayout onlineProductHeadingLayout;
  /**
   * Only the RecyclerView reference is kept here; this class sets neither its adapter nor its
   * layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView onlineProductRecyclerview;

  /**
   * The four views arrive in field order after the values forwarded to ViewDataBinding.
   */
  protected ActivityOnlineProductBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.Button onlineProductAddNew
, android.widget.ImageView onlineProductBack
, android.widget.LinearLayout onlineProductHeadingLayout
, androidx.recyclerview.widget.RecyclerView onlineProductRecyclerview
) {
    super(_bindingComponent, _root, _localFieldCount);
        this.onlineProductAddNew = onlineProductAddNew;
        this.onlineProductBack = onlineProductBack;
        this.onlineProductHeadingLayout = onlineProductHeadingLayout;
        this.onlineProductRecyclerview = onlineProductRecyclerview;
  }

  @NonNull
  public static ActivityOnlineProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated views to root, while false uses root only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityOnlineProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnlineProductBinding>inflateInternal(inflater, R.layout.activity_online_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnlineProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityOnlineProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent; the caller must attach the returned root.
    return ViewDataBinding.<ActivityOnlineProductBinding>inflateInternal(inflater, R.layout.activity_online_product, null, false, component);
  }

  public static ActivityOnlineProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityOnlineProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for this view and layout id.
    return (ActivityOnlineProductBinding)bind(component, view, R.layout.activity_online_product);
  }
}
