/*
 * Typed holder for the views of the view_report_offline_top_picker layout, built on the data
 * binding library's ViewDataBinding. Each static bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with this layout's resource id. That call builds the
 * concrete subclass, whose constructor fills the three final fields. Callers then reach the
 * container, the root and the nested filter-cell binding through those fields, without looking
 * views up by id.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class ViewReportOfflineTopPickerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * This is the binding object of an included layout, not a plain view, so the cell's own views
   * are reached through it.
   */
  @NonNull
  public final ViewReportOfflineTopFilterCellBinding viewFixedCell;

  /**
   * The class is abstract, so this runs only from a subclass constructor. _localFieldCount tells
   * the base class how many observable local fields it tracks.
   */
  public ViewReportOfflineTopPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContainer, RelativeLayout rlRoot,
      ViewReportOfflineTopFilterCellBinding viewFixedCell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.rlRoot = rlRoot;
    this.viewFixedCell = viewFixedCell;
  }

  public static ViewReportOfflineTopPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the caller must add the view itself.
   */
  @NonNull
  public static ViewReportOfflineTopPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReportOfflineTopPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewReportOfflineTopPickerBinding)bind(component, view, R.layout.view_report_offline_top_picker);
  }

  @Deprecated
  @NonNull
  public static ViewReportOfflineTopPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewReportOfflineTopPickerBinding)inflateInternal(inflater, R.layout.view_report_offline_top_picker, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the new root gets no parent layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static ViewReportOfflineTopPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportOfflineTopPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewReportOfflineTopPickerBinding)inflateInternal(inflater, R.layout.view_report_offline_top_picker, null, false, component);
  }
}
