// Stand-in for the security SDK's privacy wrapper of TelephonyManager: it asks the platform and
// gives null where the platform refuses the caller.
package com.alibaba.wireless.security.aopsdk.replace.android.telephony;

public class TelephonyManager {
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getDeviceId(android.telephony.TelephonyManager manager) {
        try {
            return manager == null ? null : manager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    @SuppressWarnings("MissingPermission")
    public static String getSubscriberId(android.telephony.TelephonyManager manager) {
        try {
            return manager == null ? null : manager.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
