package com.taobao.kepler.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife finds this class for StarAdgItemVH by name. It returns a StarAdgListAdapter$StarAdgItemVH_ViewBinding as the
 * Unbinder.
 */
public final class StarAdgListAdapter$StarAdgItemVH_ViewBinder implements ViewBinder<StarAdgListAdapter.StarAdgItemVH> {
  @Override public Unbinder bind(Finder finder, StarAdgListAdapter.StarAdgItemVH target, Object source) {
    return new StarAdgListAdapter$StarAdgItemVH_ViewBinding<>(target, finder.getView(source));
  }

}
