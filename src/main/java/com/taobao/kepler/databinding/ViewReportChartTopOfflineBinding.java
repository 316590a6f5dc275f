/*
 * Gives the offline chart top layout a typed binding with two check boxes, two option rows, a
 * title text view and two included legend bindings. The included layouts appear as
 * ViewReportChartTopLegendBinding objects rather than views, so a caller reaches a legend's parts
 * through that binding's fields. The inflate overloads build a new tree from
 * R.layout.view_report_chart_top_offline, and bind wraps an existing one. Overloads without a
 * component argument supply DataBindingUtil's default component and forward to the overloads that
 * take one.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the view_report_chart_top_offline layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class ViewReportChartTopOfflineBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final LinearLayout llOption1;

  @NonNull
  public final LinearLayout llOption2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a full binding for an included layout rather than a view. Its child views are reached
   * through its own fields, and its root through getRoot().
   */
  @NonNull
  public final ViewReportChartTopLegendBinding viewIncludeLegend1;

  /**
   * A second, separate instance of the same legend binding type. Each has its own views, so
   * setting one legend never changes the other.
   */
  @NonNull
  public final ViewReportChartTopLegendBinding viewIncludeLegend2;

  /**
   * The order is fixed: checkBox1, checkBox2, llOption1, llOption2, tvTitle, then the two legends.
   * Same-typed neighbours can be swapped without a compile error, so the concrete binding must
   * keep this order.
   */
  public ViewReportChartTopOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox1,
      CheckBox checkBox2,
      LinearLayout llOption1,
      LinearLayout llOption2,
      TextView tvTitle,
      ViewReportChartTopLegendBinding viewIncludeLegend1,
      ViewReportChartTopLegendBinding viewIncludeLegend2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.llOption1 = llOption1;
    this.llOption2 = llOption2;
    this.tvTitle = tvTitle;
    this.viewIncludeLegend1 = viewIncludeLegend1;
    this.viewIncludeLegend2 = viewIncludeLegend2;
  }

  @NonNull
  public static ViewReportChartTopOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportChartTopOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot decides whether the inflated view
    // is also added to it.
    return ViewDataBinding.<ViewReportChartTopOfflineBinding>inflateInternal(inflater, R.layout.view_report_chart_top_offline, root, attachToRoot, component);
  }

  @NonNull
  public static ViewReportChartTopOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportChartTopOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the root's XML layout params wait until the view is given a parent.
    return ViewDataBinding.<ViewReportChartTopOfflineBinding>inflateInternal(inflater, R.layout.view_report_chart_top_offline, null, false, component);
  }

  public static ViewReportChartTopOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReportChartTopOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from view_report_chart_top_offline, or the cast of the library's
    // result fails.
    return (ViewReportChartTopOfflineBinding)bind(component, view, R.layout.view_report_chart_top_offline);
  }
}
