package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife finds this class for ItemVH by name. It hands the work to ProfitAdapter$ItemVH_ViewBinding and
 * returns that as the Unbinder.
 */
public final class ProfitAdapter$ItemVH_ViewBinder implements ViewBinder<ProfitAdapter.ItemVH> {
  @Override public Unbinder bind(Finder finder, ProfitAdapter.ItemVH target, Object source) {
    return new ProfitAdapter$ItemVH_ViewBinding<>(target, finder.getView(source));
  }

}
