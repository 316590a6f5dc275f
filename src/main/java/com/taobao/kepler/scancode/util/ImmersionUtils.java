/*
 * Helpers for immersive status-bar layouts. They read the platform status bar height and decide
 * support by matching the device's manufacturer and model against a fixed list.
 */
package com.taobao.kepler.scancode.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

public class ImmersionUtils {
    public static final String TAG = "ImmersionUtils";

    public static final String KEY_SUPPORT_IMMERSION = "scan_support_immersion";

    /**
     * Entries use the form "manufacturer/model", matching the key built in isSupportImmersion.
     */
    private static final Set<String> deviceSet = new HashSet<>();

    static {
        deviceSet.add("HUAWEI/CLT-TL01");
        deviceSet.add("HUAWEI/COL-AL10");
        deviceSet.add("Xiaomi/MI 8 SE");
        deviceSet.add("Xiaomi/MIX 2S");
        deviceSet.add("vivo/vivo NEX A");
        deviceSet.add("vivo/vivo Y83");
        deviceSet.add("HUAWEI/KNT-UL10");
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework's status_bar_height dimension by name; a resource id of 0 means
        // it was not found, so the height falls back to 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            return resources.getDimensionPixelSize(resourceId);
        else
            return 0;
    }

    public static boolean isSupportImmersion() {
        // Devices below API 21 are never supported, whatever the list holds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        String key = com.alibaba.wireless.security.aopsdk.replace.android.os.Build.getMANUFACTURER() + "/"
                + com.alibaba.wireless.security.aopsdk.replace.android.os.Build.getMODEL();

        return (deviceSet.contains(key));
    }


}
