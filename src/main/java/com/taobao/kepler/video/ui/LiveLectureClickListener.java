/*
 * Forwards each click, with its view, to onLecturerClick on the VideoLiveDetailContent passed to
 * create; the constructor is private.
 */
package com.taobao.kepler.video.ui;

import android.view.View;

final class LiveLectureClickListener implements View.OnClickListener {
  private final VideoLiveDetailContent content;

  private LiveLectureClickListener(VideoLiveDetailContent content) {
    this.content = content;
  }

  public static View.OnClickListener create(VideoLiveDetailContent content) {
    return new LiveLectureClickListener(content);
  }

  @Override public void onClick(View v) {
    content.onLecturerClick(v);
  }
}
