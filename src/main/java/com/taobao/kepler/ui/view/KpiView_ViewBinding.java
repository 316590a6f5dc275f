/*
 * Binds the name label, value label and line chart of a KpiView to views found under a source
 * view, using ButterKnife helpers. The constructor writes the three views into the target's
 * fields. unbind clears them and drops the target, so any later unbind call throws.
 */
package com.taobao.kepler.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taobao.kepler.R;

public class KpiView_ViewBinding implements Unbinder {
  public KpiView target;

  @UiThread
  public KpiView_ViewBinding(KpiView target) {
    // Uses the target itself as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public KpiView_ViewBinding(KpiView target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and the quoted field name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.ViewIds.kpi_name, "field 'tvName'", TextView.class);
    target.tvVal = Utils.findRequiredViewAsType(source, R.ViewIds.kpi_val, "field 'tvVal'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.ViewIds.kpi_chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KpiView target = this.target;
    // The target is set to null below, so a second unbind fails here rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvVal = null;
    target.lineChart = null;
  }
}
