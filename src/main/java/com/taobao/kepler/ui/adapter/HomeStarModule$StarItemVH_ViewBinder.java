/*
 * Supplies ButterKnife's binder for HomeStarModule.StarItemVH: bind passes the target, finder and
 * source to a new StarItemVHBinder and returns it as the Unbinder.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeStarModule$StarItemVH_ViewBinder implements ViewBinder<HomeStarModule.StarItemVH> {
  @Override public Unbinder bind(Finder finder, HomeStarModule.StarItemVH target, Object source) {
    return new StarItemVHBinder<>(target, finder, source);
  }
}
