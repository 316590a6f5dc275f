/*
 * Entry point for PlayerFullContentWrap: bind builds an unbinder, whose constructor does all the
 * lookups and wiring, and returns it.
 */
package com.taobao.kepler.video.player.viewwrap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerFullContentWrap_ViewBinder implements ViewBinder<PlayerFullContentWrap> {
  @Override
  public Unbinder bind(Finder finder, PlayerFullContentWrap target, Object source) {
    return new PlayerFullContentWrapUnbinder<>(target, finder, source);
  }
}
