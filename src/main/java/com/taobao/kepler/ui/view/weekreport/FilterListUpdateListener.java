/*
 * Listener bound to a WeekReportPage that calls commitFilterSelection each time the
 * UserFieldWrapper reports its list as updated, so every list change is committed on the page.
 */
package com.taobao.kepler.ui.view.weekreport;

import com.taobao.kepler.widget.UserFieldWrapper;

final class FilterListUpdateListener implements UserFieldWrapper.OnListUpdatedListener {
  private final WeekReportPage page;

  private FilterListUpdateListener(WeekReportPage page) {
    this.page = page;
  }

  public static UserFieldWrapper.OnListUpdatedListener create(WeekReportPage page) {
    return new FilterListUpdateListener(page);
  }

  @Override
  public void onListUpdated() {
    page.commitFilterSelection();
  }
}
