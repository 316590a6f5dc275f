/*
 * Calls onTipsGotoClick on one bound ReportFormPage for every Rx emission, casting the emitted
 * value to Void.
 */
package com.taobao.kepler.ui.view.report;

import rx.functions.Action1;

final class PageFirstAction implements Action1 {
  private final ReportFormPage page;

  private PageFirstAction(ReportFormPage page) {
    this.page = page;
  }

  public static Action1 create(ReportFormPage page) {
    return new PageFirstAction(page);
  }

  @Override
  public void call(Object o) {
    page.onTipsGotoClick((Void) o);
  }
}
