// Stand-in for WindVane's GlobalConfig: the state WindVaneSDK.init stores.
package android.taobao.windvane.config;

import android.app.Application;

public class GlobalConfig {
    public static Application context;
    public static EnvEnum env = EnvEnum.ONLINE;
    public static WVAppParams params;
    public static String cacheDir;

    public static Application getContext() {
        return context;
    }
}
