/*
 * Butter Knife entry for Tabbar, returning an unbinder whose constructor performs the view lookups
 * right away.
 */
package com.taobao.kepler.ui.view.tabbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Tabbar_ViewBinder implements ViewBinder<Tabbar> {
  @Override
  public Unbinder bind(Finder finder, Tabbar target, Object source) {
    return new TabbarUnbinder<>(target, finder, source);
  }
}
