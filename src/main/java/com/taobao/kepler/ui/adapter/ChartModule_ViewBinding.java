/*
 * Connects ChartModule's chart and its chart-and-date container, looking each one up by id inside
 * the source view. unbind nulls both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taobao.kepler.R;

public class ChartModule_ViewBinding<T extends ChartModule> implements Unbinder {
  protected T target;

  @UiThread
  public ChartModule_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, and the chart view is cast to LineChart.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.cell_home_chart, "field 'lineChart'", LineChart.class);
    target.chartAndDate = Utils.findRequiredViewAsType(source, R.id.chart_and_date, "field 'chartAndDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineChart = null;
    target.chartAndDate = null;

    this.target = null;
  }
}
