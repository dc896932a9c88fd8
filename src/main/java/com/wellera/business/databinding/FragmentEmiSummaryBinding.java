/*
 * Exposes the eleven views of the fragment_emi_summary layout as final fields, set once by the
 * protected constructor. Callers get an instance from the inflate overloads, which build the view
 * tree, or from bind, which wraps a tree already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the component forms.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class FragmentEmiSummaryBinding extends ViewDataBinding {
  /**
   * createEmiMain, emiBack and emiHeadingLayout reuse names from the other EMI bindings. Each
   * field here still refers to this layout's own view, so changing it leaves those other screens
   * untouched.
   */
  @NonNull
  public final LinearLayout createEmiMain;

  @NonNull
  public final ImageView emiBack;

  @NonNull
  public final LinearLayout emiHeadingLayout;

  /**
   * Shares its name with a field of FragmentEmiMonthSelectionBinding, but it holds a separate view
   * that belongs to this layout.
   */
  @NonNull
  public final TextView emiMonthSelectionPaymentClarification;

  @NonNull
  public final Button emiSummaryCreateLink;

  @NonNull
  public final TextView emiSummaryEmiAmount;

  @NonNull
  public final TextView emiSummaryInterestRate;

  @NonNull
  public final TextView emiSummaryNumberOfPayment;

  @NonNull
  public final TextView emiSummaryPaymentAmount;

  @NonNull
  public final TextView emiSummaryTotalInterest;

  @NonNull
  public final TextView emiSummaryTotalPayable;

  /**
   * Seven parameters are TextView, and their positional order follows the field names
   * alphabetically. That order must be kept, because a swap compiles without error.
   */
  protected FragmentEmiSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout createEmiMain, ImageView emiBack, LinearLayout emiHeadingLayout,
      TextView emiMonthSelectionPaymentClarification, Button emiSummaryCreateLink,
      TextView emiSummaryEmiAmount, TextView emiSummaryInterestRate,
      TextView emiSummaryNumberOfPayment, TextView emiSummaryPaymentAmount,
      TextView emiSummaryTotalInterest, TextView emiSummaryTotalPayable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createEmiMain = createEmiMain;
    this.emiBack = emiBack;
    this.emiHeadingLayout = emiHeadingLayout;
    this.emiMonthSelectionPaymentClarification = emiMonthSelectionPaymentClarification;
    this.emiSummaryCreateLink = emiSummaryCreateLink;
    this.emiSummaryEmiAmount = emiSummaryEmiAmount;
    this.emiSummaryInterestRate = emiSummaryInterestRate;
    this.emiSummaryNumberOfPayment = emiSummaryNumberOfPayment;
    this.emiSummaryPaymentAmount = emiSummaryPaymentAmount;
    this.emiSummaryTotalInterest = emiSummaryTotalInterest;
    this.emiSummaryTotalPayable = emiSummaryTotalPayable;
  }

  @NonNull
  public static FragmentEmiSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmiSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise a non-null root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentEmiSummaryBinding>inflateInternal(inflater, R.layout.fragment_emi_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmiSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmiSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached and has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentEmiSummaryBinding>inflateInternal(inflater, R.layout.fragment_emi_summary, null, false, component);
  }

  @NonNull
  public static FragmentEmiSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmiSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_emi_summary tree.
    return (FragmentEmiSummaryBinding)bind(component, view, R.layout.fragment_emi_summary);
  }
}
