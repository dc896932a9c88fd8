/*
 * Exposes the fourteen views of the product sell layout as typed fields, among them a search
 * field, a recycler view, cart and item cards, and total texts. mainLayout is the layout's root
 * RelativeLayout itself, so it doubles as the binding's root view. The inflate overloads build the
 * tree from R.layout.fragment_product_sell and the bind overloads wrap an existing one. Either way
 * the data binding library creates the concrete subclass that passes every view into the
 * constructor below. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.wellera.business.R;

/**
 * Abstract because the subclass, not this class, knows which slot of the mapped view array holds
 * each view.
 */
public abstract class FragmentProductSellBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView productSellAddProduct;

  @NonNull
  public final MaterialCardView productSellCartCard;

  @NonNull
  public final TextView productSellDidNotFind;

  @NonNull
  public final TextView productSellFilter;

  @NonNull
  public final CardView productSellItemCard;

  @NonNull
  public final RecyclerView productSellRecyclerview;

  @NonNull
  public final ImageView productSellScan;

  @NonNull
  public final EditText productSellSearch;

  @NonNull
  public final TextView productSellSearchText;

  @NonNull
  public final ImageView productSellSearchTextCancel;

  @NonNull
  public final RelativeLayout productSellSearchTextLayout;

  @NonNull
  public final TextView productSellTotalItem;

  @NonNull
  public final TextView productSellTotalPrice;

  /**
   * Parameters are in alphabetical field order, which differs from the slot order the subclass
   * uses. Each field is assigned once and never replaced.
   */
  protected FragmentProductSellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mainLayout, TextView productSellAddProduct,
      MaterialCardView productSellCartCard, TextView productSellDidNotFind,
      TextView productSellFilter, CardView productSellItemCard,
      RecyclerView productSellRecyclerview, ImageView productSellScan, EditText productSellSearch,
      TextView productSellSearchText, ImageView productSellSearchTextCancel,
      RelativeLayout productSellSearchTextLayout, TextView productSellTotalItem,
      TextView productSellTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.productSellAddProduct = productSellAddProduct;
    this.productSellCartCard = productSellCartCard;
    this.productSellDidNotFind = productSellDidNotFind;
    this.productSellFilter = productSellFilter;
    this.productSellItemCard = productSellItemCard;
    this.productSellRecyclerview = productSellRecyclerview;
    this.productSellScan = productSellScan;
    this.productSellSearch = productSellSearch;
    this.productSellSearchText = productSellSearchText;
    this.productSellSearchTextCancel = productSellSearchTextCancel;
    this.productSellSearchTextLayout = productSellSearchTextLayout;
    this.productSellTotalItem = productSellTotalItem;
    this.productSellTotalPrice = productSellTotalPrice;
  }

  @NonNull
  public static FragmentProductSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters when attachToRoot is false and may be null then. When
    // attachToRoot is true, the tree is also added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The cast holds only while the
    // resource id names the product sell layout.
    return ViewDataBinding.<FragmentProductSellBinding>inflateInternal(inflater, R.layout.fragment_product_sell, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root unattached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentProductSellBinding>inflateInternal(inflater, R.layout.fragment_product_sell, null, false, component);
  }

  @NonNull
  public static FragmentProductSellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductSellBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build. The cast fails for a view from
    // another layout.
    return (FragmentProductSellBinding)bind(component, view, R.layout.fragment_product_sell);
  }
}
