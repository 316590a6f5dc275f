package h5test;

import android.content.Context;

import appinfo.AppConfig;

/** The H5 test address that the debug dialog stores, kept in the app's preferences. */
public class H5TestConfig {
    private static final String PREFS = "h5_test_config";
    private static final String KEY_IP_ADDR = "h5_test_ip_addr";

    public static String getH5TestIpAddr() {
        return AppConfig.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_IP_ADDR, null);
    }

    public static void setH5TestIpAddr(String ipAddr) {
        AppConfig.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_IP_ADDR, ipAddr).apply();
    }
}
