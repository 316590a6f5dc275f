// Stand-in for the UC web core's exported message port (com.uc.webview.export.WebMessagePort): one
// end of a message channel, and the callback that hears the messages reaching it.
package com.uc.webview.export;

import android.os.Handler;

public abstract class WebMessagePort {
    public static abstract class WebMessageCallback {
        public void onMessage(WebMessagePort port, WebMessage message) {
        }
    }

    public abstract void postMessage(WebMessage message);

    public abstract void close();

    public abstract void setWebMessageCallback(WebMessageCallback callback);

    public abstract void setWebMessageCallback(WebMessageCallback callback, Handler handler);
}
