/*
 * Forwards each click and its View to ReportFormContent.onReloadClick on the content given to
 * create.
 */
package com.taobao.kepler.ui.view.report;

import android.view.View;

final class ReportFormClickListener implements View.OnClickListener {
  private final ReportFormContent content;

  private ReportFormClickListener(ReportFormContent content) {
    this.content = content;
  }

  public static View.OnClickListener create(ReportFormContent content) {
    return new ReportFormClickListener(content);
  }

  @Override
  public void onClick(View view) {
    content.onReloadClick(view);
  }
}
