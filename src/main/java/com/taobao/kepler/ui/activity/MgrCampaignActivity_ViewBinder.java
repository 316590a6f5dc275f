/*
 * Butterknife binder that hands the target, finder and source to a new
 * MgrCampaignActivityUnbinder, which it returns as the Unbinder.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrCampaignActivity_ViewBinder implements ViewBinder<MgrCampaignActivity> {
  @Override public Unbinder bind(Finder finder, MgrCampaignActivity target, Object source) {
    return new MgrCampaignActivityUnbinder<>(target, finder, source);
  }
}
