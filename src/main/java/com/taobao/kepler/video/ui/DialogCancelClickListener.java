/*
 * Builds click listeners that pass the clicked view, together with the dialog captured at
 * creation, to VideoLiveDetailContent's onLiveDialogConfirmClick. The content and dialog are fixed
 * for each listener.
 */
package com.taobao.kepler.video.ui;

import android.view.View;

import com.taobao.kepler.video.widget.CustomDialog;

final class DialogCancelClickListener implements View.OnClickListener{
    private final VideoLiveDetailContent content;
    private final CustomDialog dialog;

    private DialogCancelClickListener(VideoLiveDetailContent content, CustomDialog dialog) {
        this.content = content;
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so every instance comes from this factory, one per dialog.
     */
    public static View.OnClickListener create(VideoLiveDetailContent content, CustomDialog dialog) {
        return new DialogCancelClickListener(content,dialog);
    }

    @Override
    public void onClick(View v) {
        content.onLiveDialogConfirmClick(dialog,v);
    }
}
