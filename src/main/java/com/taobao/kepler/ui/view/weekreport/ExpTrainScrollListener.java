/*
 * Scroll listener that relays every scroll change, with the view and its new and old offsets,
 * unchanged to WeekReportPage.scrollIndicator on the page it was created with.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.view.View;

import com.taobao.kepler.ui.view.OnScrollChangeListener;

final class ExpTrainScrollListener implements OnScrollChangeListener {
  private final WeekReportPage page;

  private ExpTrainScrollListener(WeekReportPage page) {
    this.page = page;
  }

  public static OnScrollChangeListener create(WeekReportPage page) {
    return new ExpTrainScrollListener(page);
  }

  @Override
  public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    page.scrollIndicator(v, scrollX, scrollY, oldScrollX, oldScrollY);
  }
}
