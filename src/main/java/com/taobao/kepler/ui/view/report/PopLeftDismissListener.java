/*
 * Calls onPopLeftDismiss on the captured ReportFormContent whenever the PopupWindow it is
 * registered on reports a dismiss.
 */
package com.taobao.kepler.ui.view.report;

import android.widget.PopupWindow;

final class PopLeftDismissListener implements PopupWindow.OnDismissListener {
  private final ReportFormContent content;

  private PopLeftDismissListener(ReportFormContent content) {
    this.content = content;
  }

  public static PopupWindow.OnDismissListener create(ReportFormContent content) {
    return new PopLeftDismissListener(content);
  }

  @Override
  public void onDismiss() {
    content.onPopLeftDismiss();
  }
}
