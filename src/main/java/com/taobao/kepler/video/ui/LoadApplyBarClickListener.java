/*
 * Forwards each click, with its view, to onApplyBarClick on the VideoLiveDetailContent passed to
 * create; instances come only from create.
 */
package com.taobao.kepler.video.ui;

import android.view.View;

final class LoadApplyBarClickListener implements View.OnClickListener {
  private final VideoLiveDetailContent content;

  private LoadApplyBarClickListener(VideoLiveDetailContent content) {
    this.content = content;
  }

  public static View.OnClickListener create(VideoLiveDetailContent content) {
    return new LoadApplyBarClickListener(content);
  }

  @Override public void onClick(View v) {
    content.onApplyBarClick(v);
  }
}
