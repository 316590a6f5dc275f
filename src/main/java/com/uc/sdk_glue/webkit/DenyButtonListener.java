package com.uc.sdk_glue.webkit;

import android.content.DialogInterface;

import com.uc.webview.export.PermissionRequest;

/** Negative button of the camera/microphone prompt: stores the denial for the origin and denies. */
final class DenyButtonListener implements DialogInterface.OnClickListener {
    private final PermissionPrompter prompter;
    private final PermissionRequest request;

    public DenyButtonListener(PermissionPrompter prompter, PermissionRequest request) {
        this.prompter = prompter;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionPrompter.denyRequest(this.request);
    }
}
