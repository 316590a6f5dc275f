package com.uc.sdk_glue.webkit;

import android.content.DialogInterface;

import com.uc.webview.export.PermissionRequest;

/** Positive button of the camera/microphone prompt: stores the grant for the origin and grants. */
final class GrantButtonListener implements DialogInterface.OnClickListener {
    private final PermissionPrompter prompter;
    private final PermissionRequest request;

    public GrantButtonListener(PermissionPrompter prompter, PermissionRequest request) {
        this.prompter = prompter;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionPrompter.grantRequest(this.request);
    }
}
