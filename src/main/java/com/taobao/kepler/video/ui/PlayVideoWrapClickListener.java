/*
 * Captures a CustomDialog and a video URL at create time and, on each click, passes both plus the
 * clicked view to onNetDownDialogClick on the VideoDetailContent; the fields are final, so neither
 * value changes after the listener is built.
 */
package com.taobao.kepler.video.ui;

import android.view.View;

import com.taobao.kepler.video.widget.CustomDialog;

final class PlayVideoWrapClickListener implements View.OnClickListener {
  private final VideoDetailContent content;
  private final CustomDialog dialog;
  private final String videoUrl;

  private PlayVideoWrapClickListener(VideoDetailContent content, CustomDialog dialog,
      String videoUrl) {
    this.content = content;
    this.dialog = dialog;
    this.videoUrl = videoUrl;
  }

  public static View.OnClickListener create(VideoDetailContent content, CustomDialog dialog,
      String videoUrl) {
    return new PlayVideoWrapClickListener(content, dialog, videoUrl);
  }

  @Override public void onClick(View v) {
    content.onNetDownDialogClick(dialog, videoUrl, v);
  }
}
