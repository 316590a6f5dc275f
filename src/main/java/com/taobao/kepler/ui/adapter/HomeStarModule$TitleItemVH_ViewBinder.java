/*
 * Supplies ButterKnife's binder for HomeStarModule.TitleItemVH: bind passes the target, finder and
 * source to a new TitleItemVHBinder and returns it as the Unbinder.
 */
package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeStarModule$TitleItemVH_ViewBinder implements ViewBinder<HomeStarModule.TitleItemVH> {
  @Override public Unbinder bind(Finder finder, HomeStarModule.TitleItemVH target, Object source) {
    return new TitleItemVHBinder<>(target, finder, source);
  }
}
