/*
 * Butter Knife binder that creates a MgrFilterBinding for a MgrFilter target.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrFilter_ViewBinder implements ViewBinder<MgrFilter> {
  @Override
  public Unbinder bind(Finder finder, MgrFilter target, Object source) {
    // Finder and source go through unresolved rather than as one looked-up View.
    return new MgrFilterBinding<>(target, finder, source);
  }
}
