/*
 * Forwards each click, with its view, to onLectorFollowClick on the VideoLiveDetailContent passed
 * to create, which is the only way to build one.
 */
package com.taobao.kepler.video.ui;

import android.view.View;

final class LiveLectureDetailClickListener implements View.OnClickListener {
  private final VideoLiveDetailContent content;

  private LiveLectureDetailClickListener(VideoLiveDetailContent content) {
    this.content = content;
  }

  public static View.OnClickListener create(VideoLiveDetailContent content) {
    return new LiveLectureDetailClickListener(content);
  }

  @Override public void onClick(View v) {
    content.onLectorFollowClick(v);
  }
}
