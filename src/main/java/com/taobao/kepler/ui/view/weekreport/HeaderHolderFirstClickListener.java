/*
 * Click listener for a WeekReportPage.WeekHeaderHolder that calls selectTabOne on each click; the
 * clicked view is ignored, so every view it is attached to has the same effect.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.view.View;

final class HeaderHolderFirstClickListener implements View.OnClickListener {
  private final WeekReportPage.WeekHeaderHolder holder;

  private HeaderHolderFirstClickListener(WeekReportPage.WeekHeaderHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(WeekReportPage.WeekHeaderHolder holder) {
    return new HeaderHolderFirstClickListener(holder);
  }

  @Override
  public void onClick(View v) {
    holder.selectTabOne();
  }
}
