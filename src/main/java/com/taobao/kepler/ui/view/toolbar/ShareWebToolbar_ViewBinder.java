/*
 * Adapts ButterKnife's ViewBinder contract for ShareWebToolbar itself by handing each bind call to
 * a dedicated unbinder object.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareWebToolbar_ViewBinder implements ViewBinder<ShareWebToolbar> {
  /**
   * Passes the arguments reordered as target, finder, source; the caller keeps the returned
   * Unbinder to undo the binding later.
   */
  @Override public Unbinder bind(Finder finder, ShareWebToolbar target, Object source) {
    return new ShareWebToolbarUnbinder<>(target, finder, source);
  }
}
