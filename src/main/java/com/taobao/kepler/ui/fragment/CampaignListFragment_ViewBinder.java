/*
 * ButterKnife view binder for CampaignListFragment: bind passes target, finder and source to a new
 * CampaignListFragmentBinder and returns it as the Unbinder.
 */
package com.taobao.kepler.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CampaignListFragment_ViewBinder implements ViewBinder<CampaignListFragment> {
  @Override public Unbinder bind(Finder finder, CampaignListFragment target, Object source) {
    return new CampaignListFragmentBinder<>(target, finder, source);
  }
}
