/*
 * Applies CameraFragment's visibility messages on the looper it is given: 1001 shows the toolbar
 * by sliding it to 0, 1002 shows the close button, and 1003 keeps the toolbar visible but slides
 * it up by its own height. It reads the fragment's view fields directly, so senders post only once
 * those fields are set.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public class ToolbarHandler extends Handler {
    public final CameraFragment fragment;

    public ToolbarHandler(CameraFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                fragment.toolbarView.setVisibility(View.VISIBLE);
                fragment.toolbarView.animate().translationY(0).start();
                break;

            case 1002:
                fragment.closeView.setVisibility(View.VISIBLE);
                break;

            case 1003:
                fragment.toolbarView.setVisibility(View.VISIBLE);
                // Hiding keeps the view VISIBLE and moves it up by its full height, for example
                // -144 for a 144-pixel toolbar.
                fragment.toolbarView.animate().translationY(-fragment.toolbarView.getHeight()).start();
                break;
        }
    }
}
