/*
 * ButterKnife entry point for VideoDetailContentHolder: bind builds a
 * VideoDetailContentHolderUnbinder, which binds at construction, and returns it for later release.
 */
package com.taobao.kepler.video;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HolderSets$VideoDetailContentHolder_ViewBinder implements ViewBinder<HolderSets.VideoDetailContentHolder> {
  @Override
  public Unbinder bind(Finder finder, HolderSets.VideoDetailContentHolder target, Object source) {
    return new VideoDetailContentHolderUnbinder<>(target, finder, source);
  }
}
