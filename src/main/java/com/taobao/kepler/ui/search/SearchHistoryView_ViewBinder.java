/*
 * Binds a search history view by creating its unbinder, which does every view lookup in its
 * constructor.
 */
package com.taobao.kepler.ui.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchHistoryView_ViewBinder implements ViewBinder<SearchHistoryView> {
  @Override
  public Unbinder bind(Finder finder, SearchHistoryView target, Object source) {
    return new SearchHistoryViewUnbinder<>(target, finder, source);
  }
}
