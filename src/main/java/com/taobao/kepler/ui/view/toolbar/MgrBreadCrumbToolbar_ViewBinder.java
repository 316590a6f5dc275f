/*
 * Butter Knife ViewBinder for MgrBreadCrumbToolbar that keeps no state and leaves binding to a
 * newly created unbinder.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrBreadCrumbToolbar_ViewBinder implements ViewBinder<MgrBreadCrumbToolbar> {
  @Override
  public Unbinder bind(Finder finder, MgrBreadCrumbToolbar target, Object source) {
    // A new unbinder per call keeps separate bindings of different toolbar instances apart.
    return new MgrBreadCrumbToolbarUnbinder<>(target, finder, source);
  }
}
