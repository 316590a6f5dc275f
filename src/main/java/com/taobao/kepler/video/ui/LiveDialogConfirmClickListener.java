/*
 * Click listener that holds a VideoLiveDetailContent and a CustomDialog, both fixed at create
 * time, and sends each click, with that dialog and the clicked view, to onLiveDialogConfirmClick;
 * the constructor is private, so instances come only from create.
 */
package com.taobao.kepler.video.ui;

import android.view.View;

import com.taobao.kepler.video.widget.CustomDialog;

final class LiveDialogConfirmClickListener implements View.OnClickListener {
  private final VideoLiveDetailContent content;
  private final CustomDialog dialog;

  private LiveDialogConfirmClickListener(VideoLiveDetailContent content, CustomDialog dialog) {
    this.content = content;
    this.dialog = dialog;
  }

  public static View.OnClickListener create(VideoLiveDetailContent content, CustomDialog dialog) {
    return new LiveDialogConfirmClickListener(content, dialog);
  }

  @Override public void onClick(View v) {
    content.onLiveDialogConfirmClick(dialog, v);
  }
}
