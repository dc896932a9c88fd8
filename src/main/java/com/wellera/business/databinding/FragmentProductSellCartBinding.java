/*
 * Provides typed fields for the twelve views of the product sell cart layout: layouts, two
 * EditText fields, total texts, a heading card, a payment Button, a recycler view, a back image
 * and a Lottie animation view. The inflate overloads build the tree from
 * R.layout.fragment_product_sell_cart, and the bind overloads wrap a tree inflated earlier. The
 * data binding library then creates the concrete subclass that finds each view and passes it to
 * the constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), matching the component-taking overloads given that
 * default.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellera.business.R;

/**
 * Abstract so that the library can supply the subclass that extracts the views from the inflated
 * tree.
 */
public abstract class FragmentProductSellCartBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addToCartDialogLayout;

  @NonNull
  public final EditText productSellAmountDiscount;

  @NonNull
  public final LinearLayout productSellCartBottomLayout;

  @NonNull
  public final TextView productSellCartGrandTotal;

  @NonNull
  public final CardView productSellCartHeading;

  @NonNull
  public final Button productSellCartPayment;

  @NonNull
  public final RecyclerView productSellCartRecyclerview;

  @NonNull
  public final TextView productSellCartTotal;

  @NonNull
  public final LinearLayout productSellDiscountLayout;

  @NonNull
  public final EditText productSellPercentDiscount;

  @NonNull
  public final ImageView sellBack;

  @NonNull
  public final LottieAnimationView sellHelpAnimation;

  /**
   * _localFieldCount is how many observable objects the binding watches. Each final field is set
   * exactly once here, so callers can hold a field for the binding's lifetime.
   */
  protected FragmentProductSellCartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addToCartDialogLayout, EditText productSellAmountDiscount,
      LinearLayout productSellCartBottomLayout, TextView productSellCartGrandTotal,
      CardView productSellCartHeading, Button productSellCartPayment,
      RecyclerView productSellCartRecyclerview, TextView productSellCartTotal,
      LinearLayout productSellDiscountLayout, EditText productSellPercentDiscount,
      ImageView sellBack, LottieAnimationView sellHelpAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartDialogLayout = addToCartDialogLayout;
    this.productSellAmountDiscount = productSellAmountDiscount;
    this.productSellCartBottomLayout = productSellCartBottomLayout;
    this.productSellCartGrandTotal = productSellCartGrandTotal;
    this.productSellCartHeading = productSellCartHeading;
    this.productSellCartPayment = productSellCartPayment;
    this.productSellCartRecyclerview = productSellCartRecyclerview;
    this.productSellCartTotal = productSellCartTotal;
    this.productSellDiscountLayout = productSellDiscountLayout;
    this.productSellPercentDiscount = productSellPercentDiscount;
    this.sellBack = sellBack;
    this.sellHelpAnimation = sellHelpAnimation;
  }

  @NonNull
  public static FragmentProductSellCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and can be null. With it true,
    // the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductSellCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the library's binding cast to this type. The cast depends on the resource id naming
    // the cart layout.
    return ViewDataBinding.<FragmentProductSellCartBinding>inflateInternal(inflater, R.layout.fragment_product_sell_cart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductSellCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductSellCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the inflated root stays detached, and the caller must add
    // it.
    return ViewDataBinding.<FragmentProductSellCartBinding>inflateInternal(inflater, R.layout.fragment_product_sell_cart, null, false, component);
  }

  @NonNull
  public static FragmentProductSellCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductSellCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the library creates. A view inflated from a
    // different layout makes the cast fail.
    return (FragmentProductSellCartBinding)bind(component, view, R.layout.fragment_product_sell_cart);
  }
}
