/*
 * ButterKnife entry point for ApplyBarHolder: bind builds an ApplyBarHolderUnbinder, which binds
 * at construction, and returns it for release.
 */
package com.taobao.kepler.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HolderSets$ApplyBarHolder_ViewBinder implements ViewBinder<HolderSets.ApplyBarHolder> {
  @Override
  public Unbinder bind(Finder finder, HolderSets.ApplyBarHolder target, Object source) {
    return new ApplyBarHolderUnbinder<>(target, finder, source);
  }
}
