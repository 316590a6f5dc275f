// Stand-in for WindVane's WVAppParams: the app's identity given to WindVaneSDK.init.
package android.taobao.windvane.config;

public class WVAppParams {
    public String appKey;
    public String ttid;
    public String appTag;
    public String appVersion;
    public String[] ucsdkappkeySec;
}
