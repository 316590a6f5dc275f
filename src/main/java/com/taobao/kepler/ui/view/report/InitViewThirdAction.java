/*
 * Hands each Rx emission to ReportFormContent.onFormLayoutClick after casting it to Void, so a
 * null value passes the cast and ordinary objects do not.
 */
package com.taobao.kepler.ui.view.report;

import rx.functions.Action1;

final class InitViewThirdAction implements Action1 {
  private final ReportFormContent content;

  private InitViewThirdAction(ReportFormContent content) {
    this.content = content;
  }

  public static Action1 create(ReportFormContent content) {
    return new InitViewThirdAction(content);
  }

  @Override
  public void call(Object o) {
    content.onFormLayoutClick((Void) o);
  }
}
