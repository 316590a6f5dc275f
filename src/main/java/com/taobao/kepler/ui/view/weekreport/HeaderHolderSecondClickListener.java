/*
 * Click listener for a WeekReportPage.WeekHeaderHolder that calls selectTabTwo on each click; the
 * clicked view is ignored, so every view it is attached to has the same effect.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.view.View;

final class HeaderHolderSecondClickListener implements View.OnClickListener {
  private final WeekReportPage.WeekHeaderHolder holder;

  private HeaderHolderSecondClickListener(WeekReportPage.WeekHeaderHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(WeekReportPage.WeekHeaderHolder holder) {
    return new HeaderHolderSecondClickListener(holder);
  }

  @Override
  public void onClick(View v) {
    holder.selectTabTwo();
  }
}
