/*
 * Supplies ButterKnife's binder for KwDiagAdapter.ItemVH: bind looks up the source's view through
 * the finder and wraps it with the target in a KwDiagAdapter$ItemVH_ViewBinding.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KwDiagAdapter$ItemVH_ViewBinder implements ViewBinder<KwDiagAdapter.ItemVH> {
  @Override public Unbinder bind(Finder finder, KwDiagAdapter.ItemVH target, Object source) {
    return new KwDiagAdapter$ItemVH_ViewBinding(target, finder.getView(source));
  }
}
