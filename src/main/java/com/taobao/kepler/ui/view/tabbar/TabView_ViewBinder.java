/*
 * Butter Knife entry for TabView: each bind call creates a new unbinder, which does the view
 * lookups immediately.
 */
package com.taobao.kepler.ui.view.tabbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabView_ViewBinder implements ViewBinder<TabView> {
  @Override
  public Unbinder bind(Finder finder, TabView target, Object source) {
    return new TabViewUnbinder<>(target, finder, source);
  }
}
