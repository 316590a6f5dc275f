/*
 * Click listener that switches the given AdgAnalisysContent to its paused tab; the clicked view is
 * ignored, so every view sharing it does the same.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.view.View;

final class AdgContentThirdClickListener implements View.OnClickListener {
  private final AdgAnalisysContent content;

  private AdgContentThirdClickListener(AdgAnalisysContent content) {
    this.content = content;
  }

  public static View.OnClickListener create(AdgAnalisysContent content) {
    return new AdgContentThirdClickListener(content);
  }

  @Override
  public void onClick(View v) {
    content.selectPausedTab();
  }
}
