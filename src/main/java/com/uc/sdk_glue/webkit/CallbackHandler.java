/*
 * Handler whose handleMessage ignores every message; WebChromeClientAdapter uses it as a target
 * for window-creation messages.
 */
package com.uc.sdk_glue.webkit;

import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler {
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
        }
    }
}
