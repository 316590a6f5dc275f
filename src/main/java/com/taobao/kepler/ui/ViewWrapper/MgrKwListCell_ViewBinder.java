/*
 * Butter Knife binder that creates a MgrKwListCellBinding for a list cell target.
 */
package com.taobao.kepler.ui.ViewWrapper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MgrKwListCell_ViewBinder implements ViewBinder<MgrKwListCell> {
  @Override
  public Unbinder bind(Finder finder, MgrKwListCell target, Object source) {
    // Passes finder and source as they are, since no View is resolved here.
    return new MgrKwListCellBinding<>(target, finder, source);
  }
}
