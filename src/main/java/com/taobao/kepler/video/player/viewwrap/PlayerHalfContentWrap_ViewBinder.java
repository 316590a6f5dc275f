/*
 * Entry point for PlayerHalfContentWrap: bind builds an unbinder, whose constructor does all the
 * lookups and wiring, and returns it.
 */
package com.taobao.kepler.video.player.viewwrap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerHalfContentWrap_ViewBinder implements ViewBinder<PlayerHalfContentWrap> {
  @Override
  public Unbinder bind(Finder finder, PlayerHalfContentWrap target, Object source) {
    return new PlayerHalfContentWrapUnbinder<>(target, finder, source);
  }
}
