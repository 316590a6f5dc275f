/*
 * Lets ButterKnife bind a LearnAdapter.ItemVH: the Finder turns the source object into a root
 * view, and the binding built from it is the Unbinder returned to callers.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearnAdapter$ItemVH_ViewBinder implements ViewBinder<LearnAdapter.ItemVH> {
  @Override
  public Unbinder bind(Finder finder, LearnAdapter.ItemVH target, Object source) {
    // Delegates binding of the holder's annotated views to LearnAdapter$ItemVH_ViewBinding.
    return new LearnAdapter$ItemVH_ViewBinding<>(target, finder.getView(source));
  }
}
