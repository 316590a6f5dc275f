/*
 * Supplies Butter Knife with the binder that attaches H5EditActivity to its generated
 * H5EditActivity_ViewBinding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class H5EditActivity_ViewBinder implements ViewBinder<H5EditActivity> {
  @Override
  public Unbinder bind(Finder finder, H5EditActivity target, Object source) {
    // The Finder turns the source into its root view, and the binding built from it is returned as
    // the Unbinder.
    return new H5EditActivity_ViewBinding<>(target, finder.getView(source));
  }
}
