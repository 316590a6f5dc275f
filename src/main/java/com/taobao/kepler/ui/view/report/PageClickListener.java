/*
 * Forwards each click, with its View, to the onBackClick handler of the ReportFormPage given to
 * create.
 */
package com.taobao.kepler.ui.view.report;

import android.view.View;

final class PageClickListener implements View.OnClickListener {
  private final ReportFormPage page;

  private PageClickListener(ReportFormPage page) {
    this.page = page;
  }

  public static View.OnClickListener create(ReportFormPage page) {
    return new PageClickListener(page);
  }

  @Override
  public void onClick(View view) {
    page.onBackClick(view);
  }
}
