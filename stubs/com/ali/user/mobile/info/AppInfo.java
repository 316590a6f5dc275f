// Stand-in for the sign-in SDK's device-token holder (com.ali.user.mobile.info.AppInfo): no risk SDK, so no token.
package com.ali.user.mobile.info;

public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getUmidToken() {
        return "";
    }

    public String getUmid() {
        return "";
    }

    public String getApdid() {
        return "";
    }

    /** The sign-in SDK's version label: none ships with this build. */
    public String getSdkVersion() {
        return "";
    }

    /** The device id of the UT device stand-in (kept per install). */
    public String getUtdid() {
        return com.ut.device.UTDevice.getUtdid(com.ali.user.mobile.app.dataprovider.DataProviderFactory.getApplicationContext());
    }
}
