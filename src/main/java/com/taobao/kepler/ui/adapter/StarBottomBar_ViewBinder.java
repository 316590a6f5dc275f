package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife finds this class for StarBottomBar by name. It returns a StarBottomBar_ViewBinding as the
 * Unbinder.
 */
public final class StarBottomBar_ViewBinder implements ViewBinder<StarBottomBar> {
  @Override public Unbinder bind(Finder finder, StarBottomBar target, Object source) {
    return new StarBottomBar_ViewBinding<>(target, finder.getView(source));
  }

}
