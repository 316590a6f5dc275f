/*
 * Binds ZzChartModule. The super constructor fills the ChartModule fields, then the same ids are
 * looked up again for the subclass's same-named fields, so both sets point at one chart and one
 * container. unbind clears the subclass fields and then calls the base unbind, which clears the
 * base fields.
 */
package com.taobao.kepler.ui.view.chart;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import app.resources.ViewIds;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class ZzChartModule_ViewBinding extends ChartModule_ViewBinding{
  public ZzChartModule target;
  @UiThread
  public ZzChartModule_ViewBinding(ZzChartModule target, View source) {
    super(target, source);
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, ViewIds.cell_home_chart, "field 'lineChart'", LineChart.class);
    target.chartAndDate = Utils.findRequiredViewAsType(source, ViewIds.chart_and_date, "field 'chartAndDate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZzChartModule target = this.target;
    // A second unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.chartAndDate = null;
    super.unbind();
  }
}
