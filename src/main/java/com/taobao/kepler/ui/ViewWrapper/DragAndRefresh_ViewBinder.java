package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of contentContainer and ptr to DragAndRefreshBinding.
 */
public final class DragAndRefresh_ViewBinder implements ViewBinder<DragAndRefresh> {
  @Override
  public Unbinder bind(Finder finder, DragAndRefresh target, Object source) {
    return new DragAndRefreshBinding<>(target, finder, source);
  }
}
