/*
 * Adapts a VideoLiveDetailContent method to View.OnClickListener: each click is passed, with its
 * view, to onFooterClick on the content given to create.
 */
package com.taobao.kepler.video.ui;

import android.view.View;

final class LiveDetailInitClickListener implements View.OnClickListener {
  private final VideoLiveDetailContent content;

  private LiveDetailInitClickListener(VideoLiveDetailContent content) {
    this.content = content;
  }

  public static View.OnClickListener create(VideoLiveDetailContent content) {
    return new LiveDetailInitClickListener(content);
  }

  @Override public void onClick(View v) {
    content.onFooterClick(v);
  }
}
