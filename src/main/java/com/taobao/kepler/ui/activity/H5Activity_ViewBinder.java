/*
 * Supplies Butter Knife with the binder that attaches H5Activity to its generated
 * H5Activity_ViewBinding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class H5Activity_ViewBinder implements ViewBinder<H5Activity> {
  @Override
  public Unbinder bind(Finder finder, H5Activity target, Object source) {
    // The Finder turns the source into its root view, and the binding built from it is returned as
    // the Unbinder.
    return new H5Activity_ViewBinding<>(target, finder.getView(source));
  }
}
