/*
 * Treats the device as a foldable only when the manufacturer string equals "HONOR" exactly
 * (case-sensitive) and the package manager reports the posture-sensor system feature; the null
 * check guards the second getPackageManager call.
 */
package app.util3;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

public class HonorDeviceUtils {

    public static boolean isHonorFolderDevice(Activity activity) {
        return TextUtils.equals(Build.MANUFACTURER, "HONOR") && (activity.getPackageManager() != null) && activity.getPackageManager().hasSystemFeature("com.hihonor.hardware.sensor.posture");
    }
}
