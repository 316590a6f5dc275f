/*
 * Click listener that calls onReloadClick on its WeekReportPage, passing along the clicked view,
 * each time it is clicked.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.view.View;

final class PageInitThirdClickListener implements View.OnClickListener {
  private final WeekReportPage page;

  private PageInitThirdClickListener(WeekReportPage page) {
    this.page = page;
  }

  public static View.OnClickListener create(WeekReportPage page) {
    return new PageInitThirdClickListener(page);
  }

  @Override
  public void onClick(View v) {
    page.onReloadClick(v);
  }
}
