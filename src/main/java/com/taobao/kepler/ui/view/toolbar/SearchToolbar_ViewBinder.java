/*
 * Adapts ButterKnife's ViewBinder contract for SearchToolbar by handing each bind call to a
 * dedicated unbinder object.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchToolbar_ViewBinder implements ViewBinder<SearchToolbar> {
  /**
   * Passes the arguments reordered as target, finder, source; the caller keeps the returned
   * Unbinder to undo the binding later.
   */
  @Override public Unbinder bind(Finder finder, SearchToolbar target, Object source) {
    return new SearchToolbarUnbinder<>(target, finder, source);
  }
}
