// Stand-in for WindVane's TBJsApiManager: registers the stock JS APIs (here the WVAPI set).
package android.taobao.windvane.extra.jsbridge;

import android.taobao.windvane.jsbridge.api.WVAPI;

public class TBJsApiManager {
    public static void initJsApi() {
        WVAPI.setup();
    }
}
