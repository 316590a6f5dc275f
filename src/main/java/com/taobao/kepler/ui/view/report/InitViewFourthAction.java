/*
 * Binds to one ReportFormContent and calls its onRotateClick for each Rx emission, passing the
 * emitted value cast to Void.
 */
package com.taobao.kepler.ui.view.report;

import rx.functions.Action1;

final class InitViewFourthAction implements Action1 {
  private final ReportFormContent content;

  private InitViewFourthAction(ReportFormContent content) {
    this.content = content;
  }

  public static Action1 create(ReportFormContent content) {
    return new InitViewFourthAction(content);
  }

  @Override
  public void call(Object o) {
    content.onRotateClick((Void) o);
  }
}
