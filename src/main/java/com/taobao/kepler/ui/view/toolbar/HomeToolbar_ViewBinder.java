/*
 * Butter Knife binder for HomeToolbar that hands all binding work to a new unbinder.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeToolbar_ViewBinder implements ViewBinder<HomeToolbar> {
  @Override
  public Unbinder bind(Finder finder, HomeToolbar target, Object source) {
    // Each call builds a fresh unbinder, passing the target first and then the finder and source.
    return new HomeToolbarUnbinder<>(target, finder, source);
  }
}
