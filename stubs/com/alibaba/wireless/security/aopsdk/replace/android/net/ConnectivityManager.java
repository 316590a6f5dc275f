// Stand-in for the security SDK's privacy wrapper of ConnectivityManager: it asks the platform.
package com.alibaba.wireless.security.aopsdk.replace.android.net;

import android.net.NetworkInfo;

public class ConnectivityManager {
    @SuppressWarnings("deprecation")
    public static NetworkInfo getActiveNetworkInfo(android.net.ConnectivityManager manager) {
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
