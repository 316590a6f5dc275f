/*
 * Butter Knife binder for MgrFilter.VWPlatform: looks up the source's View and builds the matching
 * ViewBinding.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrFilter$VWPlatform_ViewBinder implements ViewBinder<MgrFilter.VWPlatform> {
  @Override
  public Unbinder bind(Finder finder, MgrFilter.VWPlatform target, Object source) {
    // The caller keeps the returned binding as its Unbinder.
    return new MgrFilter$VWPlatform_ViewBinding<>(target, finder.getView(source));
  }
}
