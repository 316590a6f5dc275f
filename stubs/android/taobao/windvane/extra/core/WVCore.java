// Stand-in for WindVane's WVCore: the web core, here the platform WebView, which is always there.
package android.taobao.windvane.extra.core;

import android.content.Context;
import android.taobao.windvane.service.WVEventService;
import android.taobao.windvane.webview.CoreEventCallback;

public class WVCore {
    private static final WVCore instance = new WVCore();
    private volatile boolean prepared;

    public static WVCore getInstance() {
        return instance;
    }

    public boolean isUCSupport() {
        return prepared;
    }

    /** Marks the core ready, then tells the callback and the core-event listeners. */
    public void initUCCore(Context context, CoreEventCallback callback) {
        prepared = true;
        if (callback != null) {
            callback.onUCCorePrepared();
        }
        WVEventService.getInstance().onEvent(WVEventService.CORE_PREPARED);
    }

    /** No separate V8 library comes with the platform core. */
    public String getV8SoPath() {
        return null;
    }
}
