/*
 * Declares typed handles for the twelve views of the activity_e_m_i layout, together with the
 * static inflate and bind entry points for it. Each entry point ends in
 * ViewDataBinding.inflateInternal or bind with that layout resource, and substitutes
 * DataBindingUtil's default component when none is supplied. The protected constructor is how a
 * concrete subclass supplies the views, which then stay fixed in final fields.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.wellera.business.R;

public abstract class ActivityEMIBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emiBack;

  @NonNull
  public final LinearLayout emiHeadingLayout;

  @NonNull
  public final TextView emiHelp;

  @NonNull
  public final TextView emiListEndDate;

  @NonNull
  public final TextView emiListLastMonth;

  @NonNull
  public final TextView emiListLastWeek;

  @NonNull
  public final TextView emiListStartDate;

  @NonNull
  public final TextView emiListToday;

  @NonNull
  public final TextView emiListYesterday;

  @NonNull
  public final MaterialButton emiNew;

  @NonNull
  public final RecyclerView emiRecyclerview;

  @NonNull
  public final EditText emiSearch;

  /**
   * After the three base arguments, the views follow alphabetical field order. Seven of them are
   * TextViews, so a subclass that swaps two of those still compiles but wires the wrong view to
   * each name.
   */
  protected ActivityEMIBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emiBack, LinearLayout emiHeadingLayout, TextView emiHelp, TextView emiListEndDate,
      TextView emiListLastMonth, TextView emiListLastWeek, TextView emiListStartDate,
      TextView emiListToday, TextView emiListYesterday, MaterialButton emiNew,
      RecyclerView emiRecyclerview, EditText emiSearch) {
    // _localFieldCount sizes the base class's table of watched fields; passing zero registers
    // none.
    super(_bindingComponent, _root, _localFieldCount);
    this.emiBack = emiBack;
    this.emiHeadingLayout = emiHeadingLayout;
    this.emiHelp = emiHelp;
    this.emiListEndDate = emiListEndDate;
    this.emiListLastMonth = emiListLastMonth;
    this.emiListLastWeek = emiListLastWeek;
    this.emiListStartDate = emiListStartDate;
    this.emiListToday = emiListToday;
    this.emiListYesterday = emiListYesterday;
    this.emiNew = emiNew;
    this.emiRecyclerview = emiRecyclerview;
    this.emiSearch = emiSearch;
  }

  @NonNull
  public static ActivityEMIBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityEMIBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the root's layout params
    // are not resolved against any container.
    return ViewDataBinding.<ActivityEMIBinding>inflateInternal(inflater, R.layout.activity_e_m_i, null, false, component);
  }

  @NonNull
  public static ActivityEMIBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The root must be non-null here, while the four-argument overload also accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityEMIBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, and the binding is returned
    // in both cases.
    return ViewDataBinding.<ActivityEMIBinding>inflateInternal(inflater, R.layout.activity_e_m_i, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEMIBinding bind(@NonNull View view) {
    // Binds an existing view without inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityEMIBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_e_m_i, matching the layout id passed
    // here.
    return (ActivityEMIBinding)bind(component, view, R.layout.activity_e_m_i);
  }
}
