/*
 * Adapts ButterKnife's ViewBinder contract for the nested PopupMenuVH holder of ShareWebToolbar,
 * handing each bind call to its own unbinder.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareWebToolbar$PopupMenuVH_ViewBinder implements ViewBinder<ShareWebToolbar.PopupMenuVH> {
  /**
   * Passes the arguments reordered as target, finder, source; the caller keeps the returned
   * Unbinder to undo the binding later.
   */
  @Override public Unbinder bind(Finder finder, ShareWebToolbar.PopupMenuVH target, Object source) {
    return new PopupMenuVHUnbinder<>(target, finder, source);
  }
}
