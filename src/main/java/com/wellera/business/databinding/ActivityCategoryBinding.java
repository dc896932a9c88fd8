/*
 * Exposes three views of the category layout as typed fields: the back image, the name text field
 * and the save button. The factory methods inflate or bind R.layout.activity_category and return a
 * concrete binding that has these fields filled. The fields are fixed at construction and point at
 * views inside that one tree.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class ActivityCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryBack;

  @NonNull
  public final EditText categoryName;

  @NonNull
  public final Button categorySave;

  /**
   * Arguments arrive in the order back, name, save, and each is stored in the field of the same
   * name. The shown subclass passes slots 1, 2 and 3 in that order.
   */
  protected ActivityCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryBack, EditText categoryName, Button categorySave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryBack = categoryBack;
    this.categoryName = categoryName;
    this.categorySave = categorySave;
  }

  /**
   * Uses the default component. When attachToRoot is true, the tree is added to root at once;
   * otherwise root only provides layout parameters.
   */
  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCategoryBinding>inflateInternal(inflater, R.layout.activity_category, root, attachToRoot, component);
  }

  /**
   * Inflates a detached tree, with no parent and attachToRoot false.
   */
  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCategoryBinding>inflateInternal(inflater, R.layout.activity_category, null, false, component);
  }

  /**
   * Wraps a category view tree that already exists, using the default component.
   */
  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form; casts the base class bind result for activity_category to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCategoryBinding)bind(component, view, R.layout.activity_category);
  }
}
