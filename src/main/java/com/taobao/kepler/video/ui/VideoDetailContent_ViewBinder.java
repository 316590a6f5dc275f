/*
 * Butter Knife entry point for VideoDetailContent: bind creates the matching unbinder, whose
 * constructor performs the view lookups.
 */
package com.taobao.kepler.video.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoDetailContent_ViewBinder implements ViewBinder<VideoDetailContent> {
  @Override
  public Unbinder bind(Finder finder, VideoDetailContent target, Object source) {
    return new VideoDetailContentUnbinder<>(target, finder, source);
  }
}
