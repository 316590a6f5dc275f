/*
 * Forwards list-update notifications from UserFieldWrapper to
 * ReportFormContent.onFilterListUpdated, using the one content instance fixed at creation.
 */
package com.taobao.kepler.ui.view.report;

import com.taobao.kepler.widget.UserFieldWrapper;

final class FilterListUpdateListener implements UserFieldWrapper.OnListUpdatedListener {
  private final ReportFormContent content;

  private FilterListUpdateListener(ReportFormContent content) {
    this.content = content;
  }

  /**
   * Returns the interface type, so callers depend only on OnListUpdatedListener and not on this
   * class.
   */
  public static UserFieldWrapper.OnListUpdatedListener create(ReportFormContent content) {
    return new FilterListUpdateListener(content);
  }

  @Override
  public void onListUpdated() {
    content.onFilterListUpdated();
  }
}
