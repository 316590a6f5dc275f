/*
 * Serves as ButterKnife's entry point for binding views into a MineAdapter.NormalVH holder.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineAdapter$NormalVH_ViewBinder implements ViewBinder<MineAdapter.NormalVH> {
  @Override
  public Unbinder bind(final Finder finder, final MineAdapter.NormalVH target, Object source) {
    // The holder and the root view resolved by Finder are passed on, and the resulting Unbinder is
    // returned.
    return new MineAdapter$NormalVH_ViewBinding<>(target, finder.getView(source));
  }
}
