/*
 * Touch listener that hands each touch to WeekReportFieldChartWindow.ChartCard.onChartTouch and
 * returns its result as the consumed flag.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.view.MotionEvent;
import android.view.View;

final class ChartCardTouchListener implements View.OnTouchListener {

  /**
   * It holds no state, so this one instance can serve every view.
   */
  private static final ChartCardTouchListener INSTANCE = new ChartCardTouchListener();

  private ChartCardTouchListener() {
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return WeekReportFieldChartWindow.ChartCard.onChartTouch(v, event);
  }

  public static View.OnTouchListener getInstance() {
    return INSTANCE;
  }
}
