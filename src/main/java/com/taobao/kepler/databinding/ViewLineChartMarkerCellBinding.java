/*
 * Gives the line chart marker cell layout a typed binding with four fields: a LinearLayout, two
 * text views and a plain View. The inflate overloads build a new tree from
 * R.layout.view_line_chart_marker_cell, and bind wraps an existing one. Overloads without a
 * component argument supply DataBindingUtil's default component and forward to the overloads that
 * take one. ViewLineChartMarkerCellBindingImpl supplies the views in the constructor's parameter
 * order.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the view_line_chart_marker_cell layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class ViewLineChartMarkerCellBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final TextView tvNumLine;

  @NonNull
  public final TextView tvTitleLine;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewOval;

  /**
   * The order is fixed: llLine, tvNumLine, tvTitleLine, viewOval. The two TextView arguments are
   * interchangeable at compile time, so swapping them would silently put each view in the other's
   * field.
   */
  public ViewLineChartMarkerCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLine,
      TextView tvNumLine,
      TextView tvTitleLine,
      View viewOval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLine = llLine;
    this.tvNumLine = tvNumLine;
    this.tvTitleLine = tvTitleLine;
    this.viewOval = viewOval;
  }

  @NonNull
  public static ViewLineChartMarkerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLineChartMarkerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot decides whether the view is also
    // added to it.
    return ViewDataBinding.<ViewLineChartMarkerCellBinding>inflateInternal(inflater, R.layout.view_line_chart_marker_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLineChartMarkerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLineChartMarkerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params are not applied yet.
    return ViewDataBinding.<ViewLineChartMarkerCellBinding>inflateInternal(inflater, R.layout.view_line_chart_marker_cell, null, false, component);
  }

  public static ViewLineChartMarkerCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLineChartMarkerCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_line_chart_marker_cell for the cast to hold.
    return (ViewLineChartMarkerCellBinding)bind(component, view, R.layout.view_line_chart_marker_cell);
  }
}
