/*
 * Binds a VideoLivePage by constructing VideoLivePageUnbinder, whose constructor performs the view
 * lookups and whose unbind undoes them.
 */
package com.taobao.kepler.video.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoLivePage_ViewBinder implements ViewBinder<VideoLivePage> {
  @Override
  public Unbinder bind(Finder finder, VideoLivePage target, Object source) {
    return new VideoLivePageUnbinder<>(target, finder, source);
  }
}
