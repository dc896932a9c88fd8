/*
 * Exposes the four views of the message list layout, namely a back image, a heading card, a text
 * view and a recycler view, as typed fields. The inflate overloads create the tree from
 * R.layout.fragment_message_list, and the bind overloads adopt a tree that already exists. Each
 * path ends in the data binding library, which builds a subclass whose constructor supplies the
 * views. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellera.business.R;

public abstract class FragmentMessageListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView messageListBack;

  @NonNull
  public final CardView messageListHeadingLayout;

  @NonNull
  public final TextView messageListNoMessage;

  @NonNull
  public final RecyclerView messageListRecyclerview;

  /**
   * Each field is set once from a view that was already found in the inflated tree.
   * _localFieldCount is the number of observable objects watched.
   */
  protected FragmentMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView messageListBack, CardView messageListHeadingLayout, TextView messageListNoMessage,
      RecyclerView messageListRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageListBack = messageListBack;
    this.messageListHeadingLayout = messageListHeadingLayout;
    this.messageListNoMessage = messageListNoMessage;
    this.messageListRecyclerview = messageListRecyclerview;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and may be null. With it true,
    // the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the library's binding cast to this type; the cast relies on the resource id naming
    // the message list layout.
    return ViewDataBinding.<FragmentMessageListBinding>inflateInternal(inflater, R.layout.fragment_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, for the caller to add.
    return ViewDataBinding.<FragmentMessageListBinding>inflateInternal(inflater, R.layout.fragment_message_list, null, false, component);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class the library builds. The cast is valid only for a view
    // inflated from this layout.
    return (FragmentMessageListBinding)bind(component, view, R.layout.fragment_message_list);
  }
}
