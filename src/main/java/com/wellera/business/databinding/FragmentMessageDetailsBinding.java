/*
 * Holds typed references to the nine views of the message details layout, so callers reach them as
 * fields instead of looking each one up by id. The inflate overloads build a new view tree from
 * R.layout.fragment_message_details. The bind overloads wrap a tree that is already inflated from
 * that layout. Both routes end in the data binding library, which creates the concrete subclass
 * whose constructor fills these fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so they behave as the component-taking overloads do when
 * given that default.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellera.business.R;

/**
 * Abstract so that the library can supply the subclass that pulls each view out of the inflated
 * tree and passes it to the constructor below.
 */
public abstract class FragmentMessageDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView messageDetailsBack;

  @NonNull
  public final CardView messageDetailsCustomerInformation;

  @NonNull
  public final TextView messageDetailsCustomerMobile;

  @NonNull
  public final TextView messageDetailsCustomerName;

  @NonNull
  public final ImageView messageDetailsMore;

  @NonNull
  public final RecyclerView messageDetailsRecyclerview;

  @NonNull
  public final EditText messageDetailsReply;

  @NonNull
  public final CardView messageDetailsReplyCard;

  @NonNull
  public final ImageView messageDetailsSend;

  /**
   * _localFieldCount is the number of observable objects the binding watches. Each final field is
   * assigned exactly once here, from views that were already found in the inflated tree.
   */
  protected FragmentMessageDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView messageDetailsBack, CardView messageDetailsCustomerInformation,
      TextView messageDetailsCustomerMobile, TextView messageDetailsCustomerName,
      ImageView messageDetailsMore, RecyclerView messageDetailsRecyclerview,
      EditText messageDetailsReply, CardView messageDetailsReplyCard, ImageView messageDetailsSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageDetailsBack = messageDetailsBack;
    this.messageDetailsCustomerInformation = messageDetailsCustomerInformation;
    this.messageDetailsCustomerMobile = messageDetailsCustomerMobile;
    this.messageDetailsCustomerName = messageDetailsCustomerName;
    this.messageDetailsMore = messageDetailsMore;
    this.messageDetailsRecyclerview = messageDetailsRecyclerview;
    this.messageDetailsReply = messageDetailsReply;
    this.messageDetailsReplyCard = messageDetailsReplyCard;
    this.messageDetailsSend = messageDetailsSend;
  }

  @NonNull
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With it false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type, so the
    // resource id must stay the message details layout or the cast fails.
    return ViewDataBinding.<FragmentMessageDetailsBinding>inflateInternal(inflater, R.layout.fragment_message_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached and without parent
    // layout parameters, for the caller to place.
    return ViewDataBinding.<FragmentMessageDetailsBinding>inflateInternal(inflater, R.layout.fragment_message_details, null, false, component);
  }

  @NonNull
  public static FragmentMessageDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view. The cast holds only
    // when the view's tree really comes from this layout.
    return (FragmentMessageDetailsBinding)bind(component, view, R.layout.fragment_message_details);
  }
}
