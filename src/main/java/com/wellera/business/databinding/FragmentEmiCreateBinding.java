/*
 * Holds typed references to the views of the fragment_emi_create layout, so callers reach them
 * without findViewById. The static inflate overloads create the view tree and its binding
 * together, while bind wraps a tree that is already inflated. The protected constructor stores
 * each view once in a final field. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its component form, which calls inflateInternal or bind
 * with the layout id.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class FragmentEmiCreateBinding extends ViewDataBinding {
  /**
   * All view fields are final and set only in the constructor, so they point at the same views for
   * the binding's whole lifetime.
   */
  @NonNull
  public final AutoCompleteTextView createEmiAddress;

  @NonNull
  public final EditText createEmiAmount;

  @NonNull
  public final TextView createEmiBank;

  @NonNull
  public final ImageView createEmiCustomerDropDown;

  @NonNull
  public final LinearLayout createEmiCustomerLayout;

  @NonNull
  public final LinearLayout createEmiMain;

  @NonNull
  public final AutoCompleteTextView createEmiMobile;

  @NonNull
  public final AutoCompleteTextView createEmiName;

  @NonNull
  public final Button createEmiNext;

  @NonNull
  public final TextView createEmiSellAmount;

  @NonNull
  public final ImageView emiBack;

  @NonNull
  public final LinearLayout emiHeadingLayout;

  @NonNull
  public final TextView emiHelp;

  /**
   * Views arrive in the alphabetical order of their field names. The parameters include three
   * AutoCompleteTextView, two LinearLayout, two TextView and two ImageView values, so swapping two
   * of the same type still compiles but binds the wrong view.
   */
  protected FragmentEmiCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView createEmiAddress, EditText createEmiAmount, TextView createEmiBank,
      ImageView createEmiCustomerDropDown, LinearLayout createEmiCustomerLayout,
      LinearLayout createEmiMain, AutoCompleteTextView createEmiMobile,
      AutoCompleteTextView createEmiName, Button createEmiNext, TextView createEmiSellAmount,
      ImageView emiBack, LinearLayout emiHeadingLayout, TextView emiHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createEmiAddress = createEmiAddress;
    this.createEmiAmount = createEmiAmount;
    this.createEmiBank = createEmiBank;
    this.createEmiCustomerDropDown = createEmiCustomerDropDown;
    this.createEmiCustomerLayout = createEmiCustomerLayout;
    this.createEmiMain = createEmiMain;
    this.createEmiMobile = createEmiMobile;
    this.createEmiName = createEmiName;
    this.createEmiNext = createEmiNext;
    this.createEmiSellAmount = createEmiSellAmount;
    this.emiBack = emiBack;
    this.emiHeadingLayout = emiHeadingLayout;
    this.emiHelp = emiHelp;
  }

  @NonNull
  public static FragmentEmiCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, a non-null
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmiCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmiCreateBinding>inflateInternal(inflater, R.layout.fragment_emi_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmiCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmiCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<FragmentEmiCreateBinding>inflateInternal(inflater, R.layout.fragment_emi_create, null, false, component);
  }

  @NonNull
  public static FragmentEmiCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmiCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_emi_create tree, since bind looks the
    // binding up by that layout id.
    return (FragmentEmiCreateBinding)bind(component, view, R.layout.fragment_emi_create);
  }
}
