/*
 * Declares the typed view references for the fragment_cash_sell layout and the static ways to
 * obtain them. There are 29 final view fields: a date, a description, a received amount, a
 * keyboard grid with twenty key views, four receipt views and a received button. A concrete
 * subclass sets every field once through the constructor. inflate creates the tree and binding
 * together, while bind wraps an existing tree. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

public abstract class FragmentCashSellBinding extends ViewDataBinding {
  @NonNull
  public final TextView cashSellDate;

  /**
   * One of two EditText fields; the other is cashSellReceivedAmount.
   */
  @NonNull
  public final EditText cashSellDescription;

  /**
   * The grid itself is typed as GridLayout. Each key also has its own field, so code can reach a
   * key directly instead of indexing the grid's children.
   */
  @NonNull
  public final GridLayout cashSellKeyboard;

  /**
   * Twenty key fields follow: ten with suffixes 0 to 9 and ten named operations. All are TextView,
   * not Button, so a key's click handling must be set on it explicitly.
   */
  @NonNull
  public final TextView cashSellKeyboard0;

  @NonNull
  public final TextView cashSellKeyboard1;

  @NonNull
  public final TextView cashSellKeyboard2;

  @NonNull
  public final TextView cashSellKeyboard3;

  @NonNull
  public final TextView cashSellKeyboard4;

  @NonNull
  public final TextView cashSellKeyboard5;

  @NonNull
  public final TextView cashSellKeyboard6;

  @NonNull
  public final TextView cashSellKeyboard7;

  @NonNull
  public final TextView cashSellKeyboard8;

  @NonNull
  public final TextView cashSellKeyboard9;

  /**
   * The operation keys are declared in alphabetical order, not in their grid order.
   */
  @NonNull
  public final TextView cashSellKeyboardClear;

  @NonNull
  public final TextView cashSellKeyboardDelete;

  @NonNull
  public final TextView cashSellKeyboardDivide;

  @NonNull
  public final TextView cashSellKeyboardDot;

  @NonNull
  public final TextView cashSellKeyboardEqual;

  @NonNull
  public final TextView cashSellKeyboardMinus;

  @NonNull
  public final TextView cashSellKeyboardMultiply;

  @NonNull
  public final TextView cashSellKeyboardPercent;

  @NonNull
  public final TextView cashSellKeyboardPlus;

  @NonNull
  public final TextView cashSellKeyboardSign;

  /**
   * Four receipt views follow: two LinearLayout containers and two ImageViews.
   */
  @NonNull
  public final LinearLayout cashSellReceipt;

  @NonNull
  public final ImageView cashSellReceiptCancelIcon;

  @NonNull
  public final ImageView cashSellReceiptImage;

  @NonNull
  public final LinearLayout cashSellReceiptImageLayout;

  /**
   * The received amount is an EditText, unlike the key views, which are plain TextViews.
   */
  @NonNull
  public final EditText cashSellReceivedAmount;

  /**
   * A TextView, not a Button.
   */
  @NonNull
  public final TextView cashSellReceivedButton;

  /**
   * Parameters run in field-name order. The subclass must pick each one from its own slot, since
   * the layout order differs, for example cashSellDate is first here but sits in slot 23.
   */
  protected FragmentCashSellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cashSellDate, EditText cashSellDescription, GridLayout cashSellKeyboard,
      TextView cashSellKeyboard0, TextView cashSellKeyboard1, TextView cashSellKeyboard2,
      TextView cashSellKeyboard3, TextView cashSellKeyboard4, TextView cashSellKeyboard5,
      TextView cashSellKeyboard6, TextView cashSellKeyboard7, TextView cashSellKeyboard8,
      TextView cashSellKeyboard9, TextView cashSellKeyboardClear, TextView cashSellKeyboardDelete,
      TextView cashSellKeyboardDivide, TextView cashSellKeyboardDot, TextView cashSellKeyboardEqual,
      TextView cashSellKeyboardMinus, TextView cashSellKeyboardMultiply,
      TextView cashSellKeyboardPercent, TextView cashSellKeyboardPlus,
      TextView cashSellKeyboardSign, LinearLayout cashSellReceipt,
      ImageView cashSellReceiptCancelIcon, ImageView cashSellReceiptImage,
      LinearLayout cashSellReceiptImageLayout, EditText cashSellReceivedAmount,
      TextView cashSellReceivedButton) {
    // Every field is assigned exactly once, so a view passed in the wrong position stays attached
    // to the wrong field.
    super(_bindingComponent, _root, _localFieldCount);
    this.cashSellDate = cashSellDate;
    this.cashSellDescription = cashSellDescription;
    this.cashSellKeyboard = cashSellKeyboard;
    this.cashSellKeyboard0 = cashSellKeyboard0;
    this.cashSellKeyboard1 = cashSellKeyboard1;
    this.cashSellKeyboard2 = cashSellKeyboard2;
    this.cashSellKeyboard3 = cashSellKeyboard3;
    this.cashSellKeyboard4 = cashSellKeyboard4;
    this.cashSellKeyboard5 = cashSellKeyboard5;
    this.cashSellKeyboard6 = cashSellKeyboard6;
    this.cashSellKeyboard7 = cashSellKeyboard7;
    this.cashSellKeyboard8 = cashSellKeyboard8;
    this.cashSellKeyboard9 = cashSellKeyboard9;
    this.cashSellKeyboardClear = cashSellKeyboardClear;
    this.cashSellKeyboardDelete = cashSellKeyboardDelete;
    this.cashSellKeyboardDivide = cashSellKeyboardDivide;
    this.cashSellKeyboardDot = cashSellKeyboardDot;
    this.cashSellKeyboardEqual = cashSellKeyboardEqual;
    this.cashSellKeyboardMinus = cashSellKeyboardMinus;
    this.cashSellKeyboardMultiply = cashSellKeyboardMultiply;
    this.cashSellKeyboardPercent = cashSellKeyboardPercent;
    this.cashSellKeyboardPlus = cashSellKeyboardPlus;
    this.cashSellKeyboardSign = cashSellKeyboardSign;
    this.cashSellReceipt = cashSellReceipt;
    this.cashSellReceiptCancelIcon = cashSellReceiptCancelIcon;
    this.cashSellReceiptImage = cashSellReceiptImage;
    this.cashSellReceiptImageLayout = cashSellReceiptImageLayout;
    this.cashSellReceivedAmount = cashSellReceivedAmount;
    this.cashSellReceivedButton = cashSellReceivedButton;
  }

  @NonNull
  public static FragmentCashSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class. With attachToRoot false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentCashSellBinding>inflateInternal(inflater, R.layout.fragment_cash_sell, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCashSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent yields a detached tree whose root layout params are not resolved against a
    // container.
    return ViewDataBinding.<FragmentCashSellBinding>inflateInternal(inflater, R.layout.fragment_cash_sell, null, false, component);
  }

  @NonNull
  public static FragmentCashSellBinding bind(@NonNull View view) {
    // For a tree already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashSellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_cash_sell tree.
    return (FragmentCashSellBinding)bind(component, view, R.layout.fragment_cash_sell);
  }
}
