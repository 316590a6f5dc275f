// Stand-in for WindVane's WVCommonConfig: the switches WindVane reads (defaults; no config server).
package android.taobao.windvane.config;

public class WVCommonConfig {
    public static final WVCommonConfig commonConfig = new WVCommonConfig();

    public boolean fixCameraPermission = false;
    public boolean enableUse404OfflineResourceClient = false;
    public boolean enableJsAspect = false;

    public static WVCommonConfig getInstance() {
        return commonConfig;
    }
}
