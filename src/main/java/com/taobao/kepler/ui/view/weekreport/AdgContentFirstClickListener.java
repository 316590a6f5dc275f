/*
 * Click listener that switches the given AdgAnalisysContent to its exception tab; the clicked view
 * is ignored, so every view sharing it does the same.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.view.View;

final class AdgContentFirstClickListener implements View.OnClickListener {
  private final AdgAnalisysContent content;

  private AdgContentFirstClickListener(AdgAnalisysContent content) {
    this.content = content;
  }

  public static View.OnClickListener create(AdgAnalisysContent content) {
    return new AdgContentFirstClickListener(content);
  }

  @Override
  public void onClick(View v) {
    content.selectExceptionTab();
  }
}
