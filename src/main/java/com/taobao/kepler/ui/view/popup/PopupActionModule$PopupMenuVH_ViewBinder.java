/*
 * ButterKnife view binder for the popup menu view holder. The unbinder's constructor does the view
 * lookups, so the returned object both binds and later releases them.
 */
package com.taobao.kepler.ui.view.popup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopupActionModule$PopupMenuVH_ViewBinder implements ViewBinder<PopupActionModule.PopupMenuVH> {
  @Override
  public Unbinder bind(Finder finder, PopupActionModule.PopupMenuVH target, Object source) {
    return new PopupMenuVHUnbinder<>(target, finder, source);
  }
}
