/*
 * Click listener that calls launchReportHistory on its WeekReportPage, passing along the clicked
 * view, each time it is clicked.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.view.View;

final class PageInitClickListener implements View.OnClickListener {
  private final WeekReportPage page;

  private PageInitClickListener(WeekReportPage page) {
    this.page = page;
  }

  public static View.OnClickListener create(WeekReportPage page) {
    return new PageInitClickListener(page);
  }

  @Override
  public void onClick(View v) {
    page.launchReportHistory(v);
  }
}
