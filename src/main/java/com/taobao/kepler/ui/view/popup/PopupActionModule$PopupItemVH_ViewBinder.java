/*
 * ButterKnife view binder for the popup item view holder. Every view lookup happens in the
 * unbinder's constructor, so binding and creating the Unbinder are one step.
 */
package com.taobao.kepler.ui.view.popup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopupActionModule$PopupItemVH_ViewBinder implements ViewBinder<PopupActionModule.PopupItemVH> {
  @Override
  public Unbinder bind(Finder finder, PopupActionModule.PopupItemVH target, Object source) {
    // The returned Unbinder must be kept so the views can be released later.
    return new PopupItemVHUnbinder<>(target, finder, source);
  }
}
