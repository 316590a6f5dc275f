/*
 * Stateless Butter Knife ViewBinder for MineToolbar; binding is delegated to the unbinder it
 * returns.
 */
package com.taobao.kepler.ui.view.toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineToolbar_ViewBinder implements ViewBinder<MineToolbar> {
  @Override
  public Unbinder bind(Finder finder, MineToolbar target, Object source) {
    // The target, finder and source are forwarded unchanged; nothing is checked or cached here.
    return new MineToolbarUnbinder<>(target, finder, source);
  }
}
