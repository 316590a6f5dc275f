/*
 * Butter Knife binder for MgrFilter.VWDuration: resolves the source to its View and wraps it in a
 * ViewBinding.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrFilter$VWDuration_ViewBinder implements ViewBinder<MgrFilter.VWDuration> {
  @Override
  public Unbinder bind(Finder finder, MgrFilter.VWDuration target, Object source) {
    // The new binding is the Unbinder the caller keeps for this target.
    return new MgrFilter$VWDuration_ViewBinding<>(target, finder.getView(source));
  }
}
