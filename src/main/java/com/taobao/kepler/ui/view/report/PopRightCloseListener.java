/*
 * Carries a ReportFormContent and a PopupWindow; a click passes that window and the View to
 * _lambda$initPopRight$217 on the content.
 */
package com.taobao.kepler.ui.view.report;

import android.view.View;
import android.widget.PopupWindow;

final class PopRightCloseListener implements View.OnClickListener {
  private final ReportFormContent content;

  /**
   * Fixed at creation, so the listener acts only on this window.
   */
  private final PopupWindow popWindow;

  private PopRightCloseListener(ReportFormContent content, PopupWindow popWindow) {
    this.content = content;
    this.popWindow = popWindow;
  }

  public static View.OnClickListener create(ReportFormContent content, PopupWindow popWindow) {
    return new PopRightCloseListener(content, popWindow);
  }

  @Override
  public void onClick(View view) {
    content._lambda$initPopRight$217(popWindow, view);
  }
}
