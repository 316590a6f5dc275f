/*
 * Butter Knife entry for VideoLiveDetailContent: bind delegates to VideoLiveDetailContentUnbinder,
 * which looks up the views immediately and is returned for later unbinding.
 */
package com.taobao.kepler.video.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoLiveDetailContent_ViewBinder implements ViewBinder<VideoLiveDetailContent> {
  @Override
  public Unbinder bind(Finder finder, VideoLiveDetailContent target, Object source) {
    return new VideoLiveDetailContentUnbinder<>(target, finder, source);
  }
}
