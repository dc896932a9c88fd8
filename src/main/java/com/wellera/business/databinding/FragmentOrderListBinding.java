/*
 * Gives typed access to the four views of the order list layout: a filter container, a recycler
 * view, a search field and an image beside it. The inflate overloads create a tree from
 * R.layout.fragment_order_list, and the bind overloads wrap an existing one. The data binding
 * library then constructs the concrete subclass that fills these fields. Overloads lacking a
 * component argument forward DataBindingUtil.getDefaultComponent().
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellera.business.R;

public abstract class FragmentOrderListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout orderListFilter;

  @NonNull
  public final RecyclerView orderListRecyclerview;

  @NonNull
  public final EditText orderListSearch;

  @NonNull
  public final ImageView orderListSearchCross;

  /**
   * Each final field is assigned exactly once, from a view the subclass found in the inflated
   * tree.
   */
  protected FragmentOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout orderListFilter, RecyclerView orderListRecyclerview, EditText orderListSearch,
      ImageView orderListSearchCross) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderListFilter = orderListFilter;
    this.orderListRecyclerview = orderListRecyclerview;
    this.orderListSearch = orderListSearch;
    this.orderListSearchCross = orderListSearchCross;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters when attachToRoot is false and may be null. When
    // attachToRoot is true, the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast to this type is valid only while the resource id stays the order list layout.
    return ViewDataBinding.<FragmentOrderListBinding>inflateInternal(inflater, R.layout.fragment_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout parameters and stays detached.
    return ViewDataBinding.<FragmentOrderListBinding>inflateInternal(inflater, R.layout.fragment_order_list, null, false, component);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to choose which binding to build. A view from another layout
    // makes the cast fail.
    return (FragmentOrderListBinding)bind(component, view, R.layout.fragment_order_list);
  }
}
