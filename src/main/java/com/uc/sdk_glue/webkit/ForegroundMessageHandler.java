/*
 * Handler on a caller-chosen looper that reacts only to message code 1, by asking the
 * WebViewRegistry singleton to report the visible URL with the flag true.
 */
package com.uc.sdk_glue.webkit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.sdk_glue.extension.WebViewRegistry;

final class ForegroundMessageHandler extends Handler {

    public ForegroundMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            WebViewRegistry.getInstance().reportVisibleUrl(true);
        }
    }
}
