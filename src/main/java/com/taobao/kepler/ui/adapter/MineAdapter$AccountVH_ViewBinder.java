/*
 * Connects ButterKnife's ViewBinder lookup to the binding class for MineAdapter.AccountVH.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineAdapter$AccountVH_ViewBinder implements ViewBinder<MineAdapter.AccountVH> {
  @Override
  public Unbinder bind(final Finder finder, final MineAdapter.AccountVH target, Object source) {
    // Finder turns source into its root view, and the returned Unbinder later releases these
    // bindings.
    return new MineAdapter$AccountVH_ViewBinding<>(target, finder.getView(source));
  }
}
