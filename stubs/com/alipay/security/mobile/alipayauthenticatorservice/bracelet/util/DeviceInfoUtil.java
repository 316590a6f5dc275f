// Stand-in for the maker's authenticator SDK device info
// (com.alipay.security.mobile.alipayauthenticatorservice.bracelet.util.DeviceInfoUtil): the device gives no IMEI here.
package com.alipay.security.mobile.alipayauthenticatorservice.bracelet.util;

import android.content.Context;

public final class DeviceInfoUtil {
    private DeviceInfoUtil() {
    }

    public static String getIMEI(Context context) {
        return null;
    }
}
