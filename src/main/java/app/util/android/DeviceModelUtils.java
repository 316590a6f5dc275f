/*
 * Detects one device family by matching an exact brand string and a list of allowed model strings
 * from android.os.Build.
 */
package app.util.android;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class DeviceModelUtils {

    public static final List<String> supportedModels = new ArrayList<>();

    static {
        supportedModels.add("TAS-AL00");
        supportedModels.add("TAS-TL00");
        supportedModels.add("TAS-AN00");
    }

    /**
     * 检测是否为华为 Mate30系列手机
     */
    public static boolean isHuaWeiMate30() {
        // Both checks are exact, case-sensitive string matches.
        if ("HUAWEI".equals(Build.BRAND) && supportedModels.contains(Build.MODEL)) {
            return true;
        }
        return false;
    }

}
