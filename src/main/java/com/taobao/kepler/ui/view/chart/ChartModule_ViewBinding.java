/*
 * Looks up the chart and its container in the holder's root view and stores them in the holder's
 * fields. unbind sets those fields to null so the holder no longer references the views.
 */
package com.taobao.kepler.ui.view.chart;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class ChartModule_ViewBinding implements Unbinder {
  public ChartModule target;

  @UiThread
  public ChartModule_ViewBinding(ChartModule target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain both views.
    target.lineChart = Utils.findRequiredViewAsType(source, ViewIds.cell_home_chart, "field 'lineChart'", LineChart.class);
    target.chartAndDate = Utils.findRequiredViewAsType(source, ViewIds.chart_and_date, "field 'chartAndDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartModule target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.chartAndDate = null;
  }
}
