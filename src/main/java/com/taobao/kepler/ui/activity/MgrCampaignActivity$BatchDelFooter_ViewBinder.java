/*
 * Connects ButterKnife's ViewBinder lookup for the batch-delete footer to its own binding class.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrCampaignActivity$BatchDelFooter_ViewBinder implements ViewBinder<MgrCampaignActivity.BatchDelFooter> {
  @Override
  public Unbinder bind(Finder finder, MgrCampaignActivity.BatchDelFooter target, Object source) {
    // Each call creates a fresh binding; keep the returned Unbinder to release it later.
    return new MgrCampaignBatchDelFooterBinding<>(target, finder, source);
  }
}
