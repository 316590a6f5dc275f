/*
 * Passes each clicked View to ReportFormContent._lambda$loadDataForm$219 on the content supplied
 * to create; it keeps no other state.
 */
package com.taobao.kepler.ui.view.report;

import android.view.View;

final class LoadDataClickListener implements View.OnClickListener {
  private final ReportFormContent content;

  private LoadDataClickListener(ReportFormContent content) {
    this.content = content;
  }

  public static View.OnClickListener create(ReportFormContent content) {
    return new LoadDataClickListener(content);
  }

  @Override
  public void onClick(View view) {
    content._lambda$loadDataForm$219(view);
  }
}
