/*
 * Binds an add-account holder by creating its unbinder, whose constructor does the lookups; the
 * caller keeps it to unbind.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SwitchAccountFilter$AddAccountVH_ViewBinder implements ViewBinder<SwitchAccountFilter.AddAccountVH> {
  @Override
  public Unbinder bind(Finder finder, SwitchAccountFilter.AddAccountVH target, Object source) {
    return new AddAccountVH_Unbinder<>(target, finder, source);
  }
}
