/*
 * Declares the typed handle to the view_report_chart_top_real layout: a right-side prompt, a title
 * and two included legend bindings. The subclass sets these once through the constructor after
 * looking up the views. Outside code enters through the static inflate and bind methods. The short
 * overloads pass DataBindingUtil's default component to the deprecated ones, and those name
 * R.layout.view_report_chart_top_real as the layout to build or attach to.
 */
package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the view_report_chart_top_real layout. Each final field holds one view (or included
 * binding) of that layout and is set once in the constructor.
 */
public abstract class ViewReportChartTopRealBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRightPrompt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewReportChartTopLegendBinding viewIncludeLegend1;

  @NonNull
  public final ViewReportChartTopLegendBinding viewIncludeLegend2;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the four views arrive already looked up, so
   * this constructor does no lookup of its own.
   */
  public ViewReportChartTopRealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRightPrompt,
      TextView tvTitle,
      ViewReportChartTopLegendBinding viewIncludeLegend1,
      ViewReportChartTopLegendBinding viewIncludeLegend2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRightPrompt = tvRightPrompt;
    this.tvTitle = tvTitle;
    this.viewIncludeLegend1 = viewIncludeLegend1;
    this.viewIncludeLegend2 = viewIncludeLegend2;
  }

  @NonNull
  public static ViewReportChartTopRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with root as the parent; when attachToRoot is false, root only supplies the layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportChartTopRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object here and handed to inflateInternal unchanged.
    return ViewDataBinding.<ViewReportChartTopRealBinding>inflateInternal(inflater, R.layout.view_report_chart_top_real, root, attachToRoot, component);
  }

  @NonNull
  public static ViewReportChartTopRealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportChartTopRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewReportChartTopRealBinding>inflateInternal(inflater, R.layout.view_report_chart_top_real, null, false, component);
  }

  public static ViewReportChartTopRealBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReportChartTopRealBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_report_chart_top_real.
    return (ViewReportChartTopRealBinding)bind(component, view, R.layout.view_report_chart_top_real);
  }
}
