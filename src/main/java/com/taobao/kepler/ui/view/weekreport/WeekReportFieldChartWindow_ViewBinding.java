/*
 * Looks up the pager and the page counter text in the popup's content view, stores them into the
 * window's fields, and nulls them again on unbind.
 */
package com.taobao.kepler.ui.view.weekreport;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class WeekReportFieldChartWindow_ViewBinding implements Unbinder {
  private WeekReportFieldChartWindow target;

  @UiThread
  public WeekReportFieldChartWindow_ViewBinding(WeekReportFieldChartWindow target, View source) {
    this.target = target;

    target.chartPager = Utils.findRequiredViewAsType(source, R.id.week_report_field_chart_pager, "field 'chartPager'", ViewPager.class);
    target.indexer = Utils.findRequiredViewAsType(source, R.id.week_report_field_chart_indexer, "field 'indexer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekReportFieldChartWindow target = this.target;
    // The first unbind clears the target, so a second call throws here rather than passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartPager = null;
    target.indexer = null;
  }
}
