/*
 * Click listener for a WeekReportPage.WeekHeaderHolder that calls selectTabThree on each click;
 * the clicked view is ignored, so every view it is attached to has the same effect.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.view.View;

final class HeaderHolderThirdClickListener implements View.OnClickListener {
  private final WeekReportPage.WeekHeaderHolder holder;

  private HeaderHolderThirdClickListener(WeekReportPage.WeekHeaderHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(WeekReportPage.WeekHeaderHolder holder) {
    return new HeaderHolderThirdClickListener(holder);
  }

  @Override
  public void onClick(View v) {
    holder.selectTabThree();
  }
}
