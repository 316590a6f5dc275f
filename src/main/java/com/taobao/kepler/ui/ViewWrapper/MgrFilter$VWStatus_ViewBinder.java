/*
 * Butter Knife binder for MgrFilter.VWStatus: turns the source into a View and hands it to a
 * ViewBinding.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrFilter$VWStatus_ViewBinder implements ViewBinder<MgrFilter.VWStatus> {
  @Override
  public Unbinder bind(Finder finder, MgrFilter.VWStatus target, Object source) {
    // The returned binding serves as the Unbinder for this target.
    return new MgrFilter$VWStatus_ViewBinding<>(target, finder.getView(source));
  }
}
