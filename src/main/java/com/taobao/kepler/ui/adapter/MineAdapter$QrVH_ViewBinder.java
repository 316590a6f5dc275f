/*
 * Routes ButterKnife binding requests for MineAdapter.QrVH to its ViewBinding class.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineAdapter$QrVH_ViewBinder implements ViewBinder<MineAdapter.QrVH> {
  @Override
  public Unbinder bind(final Finder finder, final MineAdapter.QrVH target, Object source) {
    // Finder.getView maps source to a view, and the returned object undoes the binding when unbind
    // is called.
    return new MineAdapter$QrVH_ViewBinding<>(target, finder.getView(source));
  }
}
