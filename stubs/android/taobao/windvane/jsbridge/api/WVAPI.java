// Stand-in for WindVane's WVAPI: registers the stock plugins the app overrides or extends.
package android.taobao.windvane.jsbridge.api;

import android.taobao.windvane.jsbridge.WVPluginManager;

public class WVAPI {
    public static void setup() {
        WVPluginManager.registerPlugin("WVCamera", WVCamera.class, false);
        WVPluginManager.registerPlugin("WVDevelopTool", WVDevelopTool.class, false);
    }
}
