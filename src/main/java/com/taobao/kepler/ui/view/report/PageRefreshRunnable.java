/*
 * Holds a ReportFormPage; running it invokes the page's _lambda$initView$204 method with no
 * arguments.
 */
package com.taobao.kepler.ui.view.report;

final class PageRefreshRunnable implements Runnable {
  private final ReportFormPage page;

  private PageRefreshRunnable(ReportFormPage page) {
    this.page = page;
  }

  public static Runnable create(ReportFormPage page) {
    return new PageRefreshRunnable(page);
  }

  @Override
  public void run() {
    page._lambda$initView$204();
  }
}
