/*
 * Created with the activity and its root view, it assigns six fields: the horizontal scroller, the
 * KPI container, the line chart, and the header's close button, title and time filter. unbind sets
 * all six back to null and then drops the target.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.timefilter.TimeFilter;

/**
 * Fills the KPI detail screen's bound view fields from the given root view. Each lookup throws if
 * the id is missing or the view has another type.
 */
public class KpiDetailActivity_ViewBinding<T extends KpiDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KpiDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.hsv = Utils.findRequiredViewAsType(source, R.id.content_kpi_hsv, "field 'hsv'", HorizontalScrollView.class);
    target.kpiContainer = Utils.findRequiredViewAsType(source, R.id.content_kpi_container, "field 'kpiContainer'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.content_kpi_lineChart, "field 'lineChart'", LineChart.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.header_close, "field 'imgClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'tvTitle'", TextView.class);
    target.timeFilter = Utils.findRequiredViewAsType(source, R.id.header_tf, "field 'timeFilter'", TimeFilter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled on the last line, so a second unbind fails this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views, so the view tree is not
    // kept alive through them after unbind.
    target.hsv = null;
    target.kpiContainer = null;
    target.lineChart = null;
    target.imgClose = null;
    target.tvTitle = null;
    target.timeFilter = null;

    this.target = null;
  }
}
