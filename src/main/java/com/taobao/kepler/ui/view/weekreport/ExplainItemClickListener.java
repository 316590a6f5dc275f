/*
 * Click listener for one explain item that captures the item's position and its
 * GetweeklyreportexplainResponseData at creation, then passes both with the clicked view to the
 * owning AdgAnalisysContent.
 */
package com.taobao.kepler.ui.view.weekreport;

import android.view.View;

import com.taobao.kepler.network.response.GetweeklyreportexplainResponseData;

final class ExplainItemClickListener implements View.OnClickListener {
  private final AdgAnalisysContent owner;
  private final int position;
  private final GetweeklyreportexplainResponseData explainData;

  private ExplainItemClickListener(AdgAnalisysContent owner, int position, GetweeklyreportexplainResponseData explainData) {
    this.owner = owner;
    this.position = position;
    this.explainData = explainData;
  }

  public static View.OnClickListener create(AdgAnalisysContent owner, int position, GetweeklyreportexplainResponseData explainData) {
    return new ExplainItemClickListener(owner, position, explainData);
  }

  @Override
  public void onClick(View v) {
    // Position and data are final, so a view reused for another item keeps reporting the old item
    // until it gets a new listener.
    owner._lambda$instantiateItem$243(position, explainData, v);
  }
}
