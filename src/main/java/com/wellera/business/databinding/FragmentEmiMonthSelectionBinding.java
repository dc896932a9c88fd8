/*
 * Gives typed access to the views of the fragment_emi_month_selection layout: a header group,
 * eight month groups (3, 6, 9, 12, 18, 24, 30 and 36) of five views each, and three summary text
 * views, 48 views in all. The protected constructor takes them by position after the component,
 * root and local field count, and stores each in a final field. The static inflate and bind
 * overloads build or wrap the binding for this layout id. The short forms fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.wellera.business.R;

public abstract class FragmentEmiMonthSelectionBinding extends ViewDataBinding {
  /**
   * The header views come first in the constructor because "c" sorts before "e". Also, emiBack,
   * emiHeadingLayout and emiHelp each come before every emiMonthSelection name when compared
   * letter by letter.
   */
  @NonNull
  public final LinearLayout createEmiCustomerLayout;

  @NonNull
  public final LinearLayout createEmiMain;

  @NonNull
  public final ImageView emiBack;

  @NonNull
  public final LinearLayout emiHeadingLayout;

  @NonNull
  public final TextView emiHelp;

  /**
   * Month groups follow text order, not numeric order. emiMonthSelection12Month leads because "1"
   * is the smallest first digit, and it comes before 18 because "2" precedes "8".
   */
  @NonNull
  public final TextView emiMonthSelection12Month;

  /**
   * Each month has one card plus four text views, linked only by the shared number in their names.
   * Code that handles one month must pick all five fields carrying the same number.
   */
  @NonNull
  public final MaterialCardView emiMonthSelection12MonthCard;

  @NonNull
  public final TextView emiMonthSelection12MonthText;

  @NonNull
  public final TextView emiMonthSelection12MonthTitle;

  /**
   * One of eight parallel TotalPayable views, each a separate TextView, so setting one month's
   * value leaves the other months' views unchanged.
   */
  @NonNull
  public final TextView emiMonthSelection12MonthTotalPayable;

  /**
   * The 18-month group sits between 12 and 24. Against 12, the second digit "8" sorts after "2".
   * Against 24, the first digit "1" sorts before "2".
   */
  @NonNull
  public final TextView emiMonthSelection18Month;

  @NonNull
  public final MaterialCardView emiMonthSelection18MonthCard;

  @NonNull
  public final TextView emiMonthSelection18MonthText;

  @NonNull
  public final TextView emiMonthSelection18MonthTitle;

  @NonNull
  public final TextView emiMonthSelection18MonthTotalPayable;

  /**
   * The 24-month group comes after 18 because "2" follows "1", and before 30 because "2" precedes
   * "3".
   */
  @NonNull
  public final TextView emiMonthSelection24Month;

  @NonNull
  public final MaterialCardView emiMonthSelection24MonthCard;

  @NonNull
  public final TextView emiMonthSelection24MonthText;

  @NonNull
  public final TextView emiMonthSelection24MonthTitle;

  @NonNull
  public final TextView emiMonthSelection24MonthTotalPayable;

  /**
   * The 30-month group precedes 36 because, after the shared "3", the next characters compare as
   * "0" before "6".
   */
  @NonNull
  public final TextView emiMonthSelection30Month;

  @NonNull
  public final MaterialCardView emiMonthSelection30MonthCard;

  @NonNull
  public final TextView emiMonthSelection30MonthText;

  @NonNull
  public final TextView emiMonthSelection30MonthTitle;

  @NonNull
  public final TextView emiMonthSelection30MonthTotalPayable;

  /**
   * The 36-month group precedes the 3-month group. After "emiMonthSelection3" the next characters
   * are "6" and "M", and digits sort before uppercase letters.
   */
  @NonNull
  public final TextView emiMonthSelection36Month;

  @NonNull
  public final MaterialCardView emiMonthSelection36MonthCard;

  @NonNull
  public final TextView emiMonthSelection36MonthText;

  @NonNull
  public final TextView emiMonthSelection36MonthTitle;

  @NonNull
  public final TextView emiMonthSelection36MonthTotalPayable;

  /**
   * Because of this text ordering, the 3-month group lands sixth of the eight month groups in the
   * constructor even though 3 is the smallest number.
   */
  @NonNull
  public final TextView emiMonthSelection3Month;

  @NonNull
  public final MaterialCardView emiMonthSelection3MonthCard;

  @NonNull
  public final TextView emiMonthSelection3MonthText;

  @NonNull
  public final TextView emiMonthSelection3MonthTitle;

  @NonNull
  public final TextView emiMonthSelection3MonthTotalPayable;

  /**
   * The 6-month and 9-month groups close the month groups, each ordered by its single digit after
   * the 3-month group.
   */
  @NonNull
  public final TextView emiMonthSelection6Month;

  @NonNull
  public final MaterialCardView emiMonthSelection6MonthCard;

  @NonNull
  public final TextView emiMonthSelection6MonthText;

  @NonNull
  public final TextView emiMonthSelection6MonthTitle;

  @NonNull
  public final TextView emiMonthSelection6MonthTotalPayable;

  @NonNull
  public final TextView emiMonthSelection9Month;

  @NonNull
  public final MaterialCardView emiMonthSelection9MonthCard;

  @NonNull
  public final TextView emiMonthSelection9MonthText;

  @NonNull
  public final TextView emiMonthSelection9MonthTitle;

  @NonNull
  public final TextView emiMonthSelection9MonthTotalPayable;

  /**
   * The three summary views follow every month group because their names continue with the
   * uppercase letters B, P and T, which sort after every digit.
   */
  @NonNull
  public final TextView emiMonthSelectionBank;

  @NonNull
  public final TextView emiMonthSelectionPaymentClarification;

  @NonNull
  public final TextView emiMonthSelectionTotalAmount;

  /**
   * All 51 parameters are positional, and most share the type TextView. A caller that reorders two
   * of them still compiles, so the argument order must follow this parameter list exactly.
   */
  protected FragmentEmiMonthSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout createEmiCustomerLayout, LinearLayout createEmiMain,
      ImageView emiBack, LinearLayout emiHeadingLayout, TextView emiHelp,
      TextView emiMonthSelection12Month, MaterialCardView emiMonthSelection12MonthCard,
      TextView emiMonthSelection12MonthText, TextView emiMonthSelection12MonthTitle,
      TextView emiMonthSelection12MonthTotalPayable, TextView emiMonthSelection18Month,
      MaterialCardView emiMonthSelection18MonthCard, TextView emiMonthSelection18MonthText,
      TextView emiMonthSelection18MonthTitle, TextView emiMonthSelection18MonthTotalPayable,
      TextView emiMonthSelection24Month, MaterialCardView emiMonthSelection24MonthCard,
      TextView emiMonthSelection24MonthText, TextView emiMonthSelection24MonthTitle,
      TextView emiMonthSelection24MonthTotalPayable, TextView emiMonthSelection30Month,
      MaterialCardView emiMonthSelection30MonthCard, TextView emiMonthSelection30MonthText,
      TextView emiMonthSelection30MonthTitle, TextView emiMonthSelection30MonthTotalPayable,
      TextView emiMonthSelection36Month, MaterialCardView emiMonthSelection36MonthCard,
      TextView emiMonthSelection36MonthText, TextView emiMonthSelection36MonthTitle,
      TextView emiMonthSelection36MonthTotalPayable, TextView emiMonthSelection3Month,
      MaterialCardView emiMonthSelection3MonthCard, TextView emiMonthSelection3MonthText,
      TextView emiMonthSelection3MonthTitle, TextView emiMonthSelection3MonthTotalPayable,
      TextView emiMonthSelection6Month, MaterialCardView emiMonthSelection6MonthCard,
      TextView emiMonthSelection6MonthText, TextView emiMonthSelection6MonthTitle,
      TextView emiMonthSelection6MonthTotalPayable, TextView emiMonthSelection9Month,
      MaterialCardView emiMonthSelection9MonthCard, TextView emiMonthSelection9MonthText,
      TextView emiMonthSelection9MonthTitle, TextView emiMonthSelection9MonthTotalPayable,
      TextView emiMonthSelectionBank, TextView emiMonthSelectionPaymentClarification,
      TextView emiMonthSelectionTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createEmiCustomerLayout = createEmiCustomerLayout;
    this.createEmiMain = createEmiMain;
    this.emiBack = emiBack;
    this.emiHeadingLayout = emiHeadingLayout;
    this.emiHelp = emiHelp;
    this.emiMonthSelection12Month = emiMonthSelection12Month;
    this.emiMonthSelection12MonthCard = emiMonthSelection12MonthCard;
    this.emiMonthSelection12MonthText = emiMonthSelection12MonthText;
    this.emiMonthSelection12MonthTitle = emiMonthSelection12MonthTitle;
    this.emiMonthSelection12MonthTotalPayable = emiMonthSelection12MonthTotalPayable;
    this.emiMonthSelection18Month = emiMonthSelection18Month;
    this.emiMonthSelection18MonthCard = emiMonthSelection18MonthCard;
    this.emiMonthSelection18MonthText = emiMonthSelection18MonthText;
    this.emiMonthSelection18MonthTitle = emiMonthSelection18MonthTitle;
    this.emiMonthSelection18MonthTotalPayable = emiMonthSelection18MonthTotalPayable;
    this.emiMonthSelection24Month = emiMonthSelection24Month;
    this.emiMonthSelection24MonthCard = emiMonthSelection24MonthCard;
    this.emiMonthSelection24MonthText = emiMonthSelection24MonthText;
    this.emiMonthSelection24MonthTitle = emiMonthSelection24MonthTitle;
    this.emiMonthSelection24MonthTotalPayable = emiMonthSelection24MonthTotalPayable;
    this.emiMonthSelection30Month = emiMonthSelection30Month;
    this.emiMonthSelection30MonthCard = emiMonthSelection30MonthCard;
    this.emiMonthSelection30MonthText = emiMonthSelection30MonthText;
    this.emiMonthSelection30MonthTitle = emiMonthSelection30MonthTitle;
    this.emiMonthSelection30MonthTotalPayable = emiMonthSelection30MonthTotalPayable;
    this.emiMonthSelection36Month = emiMonthSelection36Month;
    this.emiMonthSelection36MonthCard = emiMonthSelection36MonthCard;
    this.emiMonthSelection36MonthText = emiMonthSelection36MonthText;
    this.emiMonthSelection36MonthTitle = emiMonthSelection36MonthTitle;
    this.emiMonthSelection36MonthTotalPayable = emiMonthSelection36MonthTotalPayable;
    this.emiMonthSelection3Month = emiMonthSelection3Month;
    this.emiMonthSelection3MonthCard = emiMonthSelection3MonthCard;
    this.emiMonthSelection3MonthText = emiMonthSelection3MonthText;
    this.emiMonthSelection3MonthTitle = emiMonthSelection3MonthTitle;
    this.emiMonthSelection3MonthTotalPayable = emiMonthSelection3MonthTotalPayable;
    this.emiMonthSelection6Month = emiMonthSelection6Month;
    this.emiMonthSelection6MonthCard = emiMonthSelection6MonthCard;
    this.emiMonthSelection6MonthText = emiMonthSelection6MonthText;
    this.emiMonthSelection6MonthTitle = emiMonthSelection6MonthTitle;
    this.emiMonthSelection6MonthTotalPayable = emiMonthSelection6MonthTotalPayable;
    this.emiMonthSelection9Month = emiMonthSelection9Month;
    this.emiMonthSelection9MonthCard = emiMonthSelection9MonthCard;
    this.emiMonthSelection9MonthText = emiMonthSelection9MonthText;
    this.emiMonthSelection9MonthTitle = emiMonthSelection9MonthTitle;
    this.emiMonthSelection9MonthTotalPayable = emiMonthSelection9MonthTotalPayable;
    this.emiMonthSelectionBank = emiMonthSelectionBank;
    this.emiMonthSelectionPaymentClarification = emiMonthSelectionPaymentClarification;
    this.emiMonthSelectionTotalAmount = emiMonthSelectionTotalAmount;
  }

  @NonNull
  public static FragmentEmiMonthSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the new tree to root only when attachToRoot is true. Otherwise a non-null root just
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmiMonthSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_emi_month_selection and returns its binding as this type.
    return ViewDataBinding.<FragmentEmiMonthSelectionBinding>inflateInternal(inflater, R.layout.fragment_emi_month_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmiMonthSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmiMonthSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree without parent layout
    // parameters, ready to be added to a container later.
    return ViewDataBinding.<FragmentEmiMonthSelectionBinding>inflateInternal(inflater, R.layout.fragment_emi_month_selection, null, false, component);
  }

  @NonNull
  public static FragmentEmiMonthSelectionBinding bind(@NonNull View view) {
    // Meant for a view that is the root of this layout; the default component is supplied before
    // the cast in the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmiMonthSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a fragment_emi_month_selection tree.
    return (FragmentEmiMonthSelectionBinding)bind(component, view, R.layout.fragment_emi_month_selection);
  }
}
