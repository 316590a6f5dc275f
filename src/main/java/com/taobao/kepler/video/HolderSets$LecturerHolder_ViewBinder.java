/*
 * ButterKnife entry point for LecturerHolder: bind builds a LecturerHolderUnbinder, which binds at
 * construction, and returns it for release.
 */
package com.taobao.kepler.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HolderSets$LecturerHolder_ViewBinder implements ViewBinder<HolderSets.LecturerHolder> {
  @Override
  public Unbinder bind(Finder finder, HolderSets.LecturerHolder target, Object source) {
    return new LecturerHolderUnbinder<>(target, finder, source);
  }
}
