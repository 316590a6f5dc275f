/*
 * Click listener bound to one WeekReportFieldChartWindow that passes each clicked view to its
 * _lambda$instantiateItem$249 method, which decides what the click does.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.view.View;

final class ChartClickListener implements View.OnClickListener {
  private final WeekReportFieldChartWindow owner;

  private ChartClickListener(WeekReportFieldChartWindow owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(WeekReportFieldChartWindow owner) {
    return new ChartClickListener(owner);
  }

  @Override
  public void onClick(View v) {
    owner._lambda$instantiateItem$249(v);
  }
}
