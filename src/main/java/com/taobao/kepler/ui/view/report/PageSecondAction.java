/*
 * Routes each Rx emission to ReportFormPage.onTipsCloseClick, the close counterpart of
 * PageFirstAction's onTipsGotoClick call.
 */
package com.taobao.kepler.ui.view.report;

import rx.functions.Action1;

final class PageSecondAction implements Action1 {
  private final ReportFormPage page;

  private PageSecondAction(ReportFormPage page) {
    this.page = page;
  }

  public static Action1 create(ReportFormPage page) {
    return new PageSecondAction(page);
  }

  @Override
  public void call(Object o) {
    page.onTipsCloseClick((Void) o);
  }
}
