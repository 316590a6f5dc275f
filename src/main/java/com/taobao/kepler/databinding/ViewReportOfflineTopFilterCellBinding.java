/*
 * Exposes the arrow icon and the title text of the view_report_offline_top_filter_cell layout as
 * typed fields. Static factories either inflate that layout or wrap a root that is already
 * inflated. Each overload without a component forwards to its twin that takes one, passing
 * DataBindingUtil's default component. Those twins hand this layout's id to ViewDataBinding, which
 * builds the concrete subclass.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

public abstract class ViewReportOfflineTopFilterCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvPickerTitle;

  /**
   * Both views are given once by the subclass, ivArrow first and then tvPickerTitle, from their
   * mapped slots.
   */
  public ViewReportOfflineTopFilterCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, TextView tvPickerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvPickerTitle = tvPickerTitle;
  }

  @NonNull
  public static ViewReportOfflineTopFilterCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated cell is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportOfflineTopFilterCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewReportOfflineTopFilterCellBinding>inflateInternal(inflater, R.layout.view_report_offline_top_filter_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewReportOfflineTopFilterCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportOfflineTopFilterCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewReportOfflineTopFilterCellBinding>inflateInternal(inflater, R.layout.view_report_offline_top_filter_cell, null, false, component);
  }

  public static ViewReportOfflineTopFilterCellBinding bind(@NonNull View view) {
    // Wraps an inflated cell root; that root must come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReportOfflineTopFilterCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class; the cast depends on it matching this type.
    return (ViewReportOfflineTopFilterCellBinding)bind(component, view, R.layout.view_report_offline_top_filter_cell);
  }
}
