/*
 * Click listener that calls onFilterClick on its WeekReportPage, passing along the clicked view,
 * each time it is clicked.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.view.View;

final class PageInitSecondClickListener implements View.OnClickListener {
  private final WeekReportPage page;

  private PageInitSecondClickListener(WeekReportPage page) {
    this.page = page;
  }

  public static View.OnClickListener create(WeekReportPage page) {
    return new PageInitSecondClickListener(page);
  }

  @Override
  public void onClick(View v) {
    page.onFilterClick(v);
  }
}
