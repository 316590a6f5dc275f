/*
 * Forwards each click, with its view, to onPlayerHolderClick on the VideoDetailContent passed to
 * create; instances come only from create.
 */
package com.taobao.kepler.video.ui;

import android.view.View;

final class LoadPlayerHolderClickListener implements View.OnClickListener {
  private final VideoDetailContent content;

  private LoadPlayerHolderClickListener(VideoDetailContent content) {
    this.content = content;
  }

  public static View.OnClickListener create(VideoDetailContent content) {
    return new LoadPlayerHolderClickListener(content);
  }

  @Override public void onClick(View v) {
    content.onPlayerHolderClick(v);
  }
}
