/*
 * Builds click listeners that hand the clicked view and the dialog captured at creation to
 * VideoLiveDetailContent's onLiveDialogClick. The dialog argument lets the content act on the
 * dialog whose button was clicked.
 */
package com.taobao.kepler.video.ui;

import android.view.View;

import com.taobao.kepler.video.widget.CustomDialog;

final class DialogConfirmClickListener implements View.OnClickListener{
    private final VideoLiveDetailContent content;
    private final CustomDialog dialog;

    private DialogConfirmClickListener(VideoLiveDetailContent content, CustomDialog dialog) {
        this.content = content;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(VideoLiveDetailContent content, CustomDialog dialog) {
        return new DialogConfirmClickListener(content,dialog);
    }

    @Override
    public void onClick(View v) {
        content.onLiveDialogClick(dialog,v);
    }
}
