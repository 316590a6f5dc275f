/*
 * Connects ButterKnife's ViewBinder lookup for the diagnosis wrapper to its own binding class.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrCampaignActivity$DiagWrapper_ViewBinder implements ViewBinder<MgrCampaignActivity.DiagWrapper> {
  @Override
  public Unbinder bind(Finder finder, MgrCampaignActivity.DiagWrapper target, Object source) {
    // Each call creates a fresh binding; keep the returned Unbinder to release it later.
    return new MgrCampaignDiagWrapperBinding<>(target, finder, source);
  }
}
