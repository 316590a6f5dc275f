/*
 * Binds one MLectorDTO to a click: each click calls onLectorCardClick on the VideoDetailContent
 * with that lector and the clicked view, so every instance carries the lector it was created with.
 */
package com.taobao.kepler.video.ui;

import android.view.View;

import com.taobao.kepler.network.model.MLectorDTO;

final class LoadLectorClickListener implements View.OnClickListener {
  private final VideoDetailContent content;
  private final MLectorDTO lector;

  private LoadLectorClickListener(VideoDetailContent content, MLectorDTO lector) {
    this.content = content;
    this.lector = lector;
  }

  public static View.OnClickListener create(VideoDetailContent content, MLectorDTO lector) {
    return new LoadLectorClickListener(content, lector);
  }

  @Override public void onClick(View v) {
    content.onLectorCardClick(lector, v);
  }
}
