/*
 * Supplies the ButterKnife binder for KpiDetailActivity.KpiViewVH, returning as the Unbinder a new
 * KpiViewHolderBinding built from the target, finder and source.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KpiDetailActivity$KpiViewVH_ViewBinder implements ViewBinder<KpiDetailActivity.KpiViewVH> {
  @Override
  public Unbinder bind(Finder finder, KpiDetailActivity.KpiViewVH target, Object source) {
    return new KpiViewHolderBinding<>(target, finder, source);
  }
}
