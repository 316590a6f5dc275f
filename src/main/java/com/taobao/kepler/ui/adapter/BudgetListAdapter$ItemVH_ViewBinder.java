/*
 * Binds a BudgetListAdapter.ItemVH by passing the target, the finder and the unresolved source
 * object straight to ItemVH_Unbinder, which is returned as the Unbinder.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BudgetListAdapter$ItemVH_ViewBinder implements ViewBinder<BudgetListAdapter.ItemVH> {
  @Override public Unbinder bind(Finder finder, BudgetListAdapter.ItemVH target, Object source) {
    return new ItemVH_Unbinder<>(target, finder, source);
  }
}
