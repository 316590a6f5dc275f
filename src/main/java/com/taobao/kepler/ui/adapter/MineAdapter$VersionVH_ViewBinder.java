/*
 * Gives ButterKnife a ViewBinder for MineAdapter.VersionVH that delegates all work to the
 * ViewBinding.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineAdapter$VersionVH_ViewBinder implements ViewBinder<MineAdapter.VersionVH> {
  @Override
  public Unbinder bind(final Finder finder, final MineAdapter.VersionVH target, Object source) {
    // The real view lookups happen in the ViewBinding constructor, fed the holder and source's
    // view.
    return new MineAdapter$VersionVH_ViewBinding<>(target, finder.getView(source));
  }
}
