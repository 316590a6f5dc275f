/*
 * Connects ButterKnife's ViewBinder lookup for the batch-star footer to its own binding class.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrCampaignActivity$BatchStarFooter_ViewBinder implements ViewBinder<MgrCampaignActivity.BatchStarFooter> {
  @Override
  public Unbinder bind(Finder finder, MgrCampaignActivity.BatchStarFooter target, Object source) {
    // Each call creates a fresh binding; keep the returned Unbinder to release it later.
    return new MgrCampaignBatchStarFooterBinding<>(target, finder, source);
  }
}
