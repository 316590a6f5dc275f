/*
 * Works as the right-side dismiss hook: when its PopupWindow is dismissed, it calls
 * onPopRightDismiss on the captured ReportFormContent.
 */
package com.taobao.kepler.ui.view.report;

import android.widget.PopupWindow;

final class PopRightDismissListener implements PopupWindow.OnDismissListener {
  private final ReportFormContent content;

  private PopRightDismissListener(ReportFormContent content) {
    this.content = content;
  }

  public static PopupWindow.OnDismissListener create(ReportFormContent content) {
    return new PopRightDismissListener(content);
  }

  @Override
  public void onDismiss() {
    content.onPopRightDismiss();
  }
}
