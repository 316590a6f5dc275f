/*
 * Lets ButterKnife bind a MineAdapter.ChargeVH holder through its matching ViewBinding class.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineAdapter$ChargeVH_ViewBinder implements ViewBinder<MineAdapter.ChargeVH> {
  @Override
  public Unbinder bind(final Finder finder, final MineAdapter.ChargeVH target, Object source) {
    // The view found from source, together with the holder, goes to the ViewBinding, which callers
    // keep as an Unbinder.
    return new MineAdapter$ChargeVH_ViewBinding<>(target, finder.getView(source));
  }
}
