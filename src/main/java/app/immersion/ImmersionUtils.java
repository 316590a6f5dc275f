/*
 * Reports the status bar height in pixels and whether the device's manufacturer and model appear
 * in a fixed allow-list.
 */
package app.immersion;

import android.content.Context;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

public class ImmersionUtils {

    public static final String TAG = "ImmersionUtils";

    public static final String KEY_SUPPORT_IMMERSION = "scan_support_immersion";
    public static final Set<String> SUPPORTED_MODELS = new HashSet<>();
    static {
        SUPPORTED_MODELS.add("HUAWEI/CLT-TL01");
        SUPPORTED_MODELS.add("HUAWEI/COL-AL10");
        SUPPORTED_MODELS.add("Xiaomi/MI 8 SE");
        SUPPORTED_MODELS.add("Xiaomi/MIX 2S");
        SUPPORTED_MODELS.add("vivo/vivo NEX A");
        SUPPORTED_MODELS.add("vivo/vivo Y83");
        SUPPORTED_MODELS.add("HUAWEI/KNT-UL10");
    }

    /**
     * An identifier of 0 means the platform dimension was not found, and the method then returns
     * 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Builds manufacturer "A" with model "B" into the key "A/B", and requires an exact,
     * case-sensitive match in SUPPORTED_MODELS.
     */
    public static boolean isSupportImmersion() {
        StringBuilder builder = new StringBuilder();
        String models = builder.append(Build.MANUFACTURER).append("/").append(Build.MODEL).toString();
        return SUPPORTED_MODELS.contains(models);
    }
}
