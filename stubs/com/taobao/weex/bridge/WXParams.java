// Stand-in for the Weex engine's start environment (com.taobao.weex.bridge.WXParams): the values handed to the JS engine.
package com.taobao.weex.bridge;

/**
 * Only eight plain values; Weex's WXParams carries more, such as log level and extra options, for
 * starting the JS engine.
 */
public class WXParams {
    private String platform;
    private String weexVersion;
    private String appName;
    private String appVersion;
    private String osVersion;
    private String deviceModel;
    private String deviceWidth;
    private String deviceHeight;

    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getWeexVersion() { return weexVersion; }
    public void setWeexVersion(String weexVersion) { this.weexVersion = weexVersion; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getOsVersion() { return osVersion; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public String getDeviceWidth() { return deviceWidth; }
    public void setDeviceWidth(String deviceWidth) { this.deviceWidth = deviceWidth; }
    public String getDeviceHeight() { return deviceHeight; }
    public void setDeviceHeight(String deviceHeight) { this.deviceHeight = deviceHeight; }
}
