// Stand-in for the sign-in SDK's device helpers (com.ali.user.mobile.utils.Utils): which single sign-on the device offers.
package com.ali.user.mobile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.android.sso.v2.launch.SsoLogin;

public class Utils {
    /** YunOS devices name their system version in this property. */
    public static boolean isYunOS() {
        try {
            Object version = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "ro.yunos.version");
            return !TextUtils.isEmpty((String) version);
        } catch (Exception e) {
            return false;
        }
    }

    /** The YunOS account service is not part of this build. */
    public static boolean isSupportYunOSSsoV2(Context context) {
        return false;
    }

    public static boolean isSupportTBSsoV2(Context context) {
        return SsoLogin.isSupportTBSsoV2(context);
    }
}
