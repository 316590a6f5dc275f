/*
 * Finds a KpiView's name label, value label and line chart by id in a layout source and stores
 * them in its fields; unbind sets them back to null.
 */
package com.taobao.kepler.ui.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.LineChart;
import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class KpiViewBinding<T extends KpiView> implements Unbinder {
  protected T target;

  public KpiViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here at bind time rather than leaving a null
    // field.
    target.tvName = finder.findRequiredViewAsType(source, R.id.kpi_name, "field 'tvName'", TextView.class);
    target.tvVal = finder.findRequiredViewAsType(source, R.id.kpi_val, "field 'tvVal'", TextView.class);
    target.lineChart = finder.findRequiredViewAsType(source, R.id.kpi_chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    Exist.b(Exist.a() ? 1 : 0);
    T target = this.target;
    // A second unbind throws here, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvVal = null;
    target.lineChart = null;

    this.target = null;
  }
}
