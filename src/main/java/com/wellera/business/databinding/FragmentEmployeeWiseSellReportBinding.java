/*
 * Wraps the fragment_employee_wise_sell_report layout, whose only field is its RecyclerView, set
 * once in the protected constructor. The inflate overloads create the tree, and the bind overloads
 * wrap an existing one. The forms without a component forward
 * DataBindingUtil.getDefaultComponent() to the component forms, which call inflateInternal or bind
 * with this layout id.
 */
package com.wellera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wellera.business.R;

public abstract class FragmentEmployeeWiseSellReportBinding extends ViewDataBinding {
  /**
   * Final and assigned once, so the same RecyclerView instance is returned for the binding's
   * lifetime.
   */
  @NonNull
  public final RecyclerView employeeWiseSellReportRecyclerview;

  protected FragmentEmployeeWiseSellReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView employeeWiseSellReportRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeWiseSellReportRecyclerview = employeeWiseSellReportRecyclerview;
  }

  @NonNull
  public static FragmentEmployeeWiseSellReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmployeeWiseSellReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root; when it is false, root is used only
    // for layout parameters.
    return ViewDataBinding.<FragmentEmployeeWiseSellReportBinding>inflateInternal(inflater, R.layout.fragment_employee_wise_sell_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmployeeWiseSellReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmployeeWiseSellReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree with no parent layout parameters.
    return ViewDataBinding.<FragmentEmployeeWiseSellReportBinding>inflateInternal(inflater, R.layout.fragment_employee_wise_sell_report, null, false, component);
  }

  @NonNull
  public static FragmentEmployeeWiseSellReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmployeeWiseSellReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a fragment_employee_wise_sell_report tree.
    return (FragmentEmployeeWiseSellReportBinding)bind(component, view, R.layout.fragment_employee_wise_sell_report);
  }
}
