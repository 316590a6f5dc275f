/*
 * Binds to one ReportFormContent and calls its onFilterRightClick for each Rx emission, casting
 * the value to Void, which throws for any non-null ordinary object.
 */
package com.taobao.kepler.ui.view.report;

import rx.functions.Action1;

final class InitViewSecondAction implements Action1 {
  private final ReportFormContent content;

  private InitViewSecondAction(ReportFormContent content) {
    this.content = content;
  }

  public static Action1 create(ReportFormContent content) {
    return new InitViewSecondAction(content);
  }

  @Override
  public void call(Object o) {
    content.onFilterRightClick((Void) o);
  }
}
