/*
 * Click listener that holds a VideoLiveDetailContent and a CustomDialog, both fixed at create
 * time, and hands each click, with that dialog and the clicked view, to onLiveDialogClick; create
 * is the only way to build one.
 */
package com.taobao.kepler.video.ui;

import android.view.View;

import com.taobao.kepler.video.widget.CustomDialog;

final class LiveDialogClickListener implements View.OnClickListener {
  private final VideoLiveDetailContent content;
  private final CustomDialog dialog;

  private LiveDialogClickListener(VideoLiveDetailContent content, CustomDialog dialog) {
    this.content = content;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(VideoLiveDetailContent content, CustomDialog dialog) {
    return new LiveDialogClickListener(content, dialog);
  }

  @Override public void onClick(View v) {
    content.onLiveDialogClick(dialog, v);
  }
}
