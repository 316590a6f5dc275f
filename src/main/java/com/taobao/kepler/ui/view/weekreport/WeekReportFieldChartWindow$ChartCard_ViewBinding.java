/*
 * Copies the views of one inflated chart card into the fields of a ChartCard by resource id, and
 * clears them again on unbind. The constructor fails through the Butter Knife helper if any
 * required view is missing or has the wrong type.
 */
package com.taobao.kepler.ui.view.weekreport;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taobao.kepler.R;

public class WeekReportFieldChartWindow$ChartCard_ViewBinding implements Unbinder {
  private WeekReportFieldChartWindow.ChartCard target;

  /**
   * Must run on the UI thread. It is called with the card itself as target and its inflated layout
   * as source, so every lookup searches that one card's view tree.
   */
  @UiThread
  public WeekReportFieldChartWindow$ChartCard_ViewBinding(WeekReportFieldChartWindow.ChartCard target,
      View source) {
    this.target = target;

    target.frame = Utils.findRequiredView(source, R.id.week_report_field_chart_item_frame, "field 'frame'");
    target.title = Utils.findRequiredViewAsType(source, R.id.week_report_field_chart_item_title, "field 'title'", TextView.class);
    target.index1 = Utils.findRequiredViewAsType(source, R.id.week_report_field_chart_item_index1, "field 'index1'", TextView.class);
    target.index2 = Utils.findRequiredViewAsType(source, R.id.week_report_field_chart_item_index2, "field 'index2'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.week_report_field_chart_item_content, "field 'content'", ViewGroup.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.content_line_chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekReportFieldChartWindow.ChartCard target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fields are cleared, which is what makes any later
    // call hit the check above.
    this.target = null;

    target.frame = null;
    target.title = null;
    target.index1 = null;
    target.index2 = null;
    target.content = null;
    target.lineChart = null;
  }
}
