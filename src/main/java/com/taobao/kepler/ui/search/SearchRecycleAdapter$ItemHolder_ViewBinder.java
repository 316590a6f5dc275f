/*
 * Binds a search item holder by building an ItemHolderUnbinder, whose constructor looks up the
 * views and attaches the delete click listener.
 */
package com.taobao.kepler.ui.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchRecycleAdapter$ItemHolder_ViewBinder implements ViewBinder<SearchRecycleAdapter.ItemHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchRecycleAdapter.ItemHolder target, Object source) {
    return new ItemHolderUnbinder<>(target, finder, source);
  }
}
