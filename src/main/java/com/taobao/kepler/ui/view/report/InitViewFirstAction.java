/*
 * Turns each Rx emission into a ReportFormContent.onFilterLeftClick call on the content given to
 * create.
 */
package com.taobao.kepler.ui.view.report;

import rx.functions.Action1;

final class InitViewFirstAction implements Action1 {
  private final ReportFormContent content;

  private InitViewFirstAction(ReportFormContent content) {
    this.content = content;
  }

  public static Action1 create(ReportFormContent content) {
    return new InitViewFirstAction(content);
  }

  @Override
  public void call(Object o) {
    // The cast to Void succeeds for null, but any ordinary emitted object throws
    // ClassCastException here.
    content.onFilterLeftClick((Void) o);
  }
}
