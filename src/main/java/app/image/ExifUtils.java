package app.image;

import android.content.Context;
import android.media.ExifInterface;
import android.os.Build;

/**
 * Picture helpers: the rotation a picture's EXIF asks for, dp to px, and the maker check.
 */
public class ExifUtils {

    /** Degrees (0, 90, 180 or 270) the picture at path must turn to stand upright; 0 when unknown. */
    public static int readExifInterface(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static int readAngleFromExif(Context context, String path) {
        return readExifInterface(path);
    }

    public static int dp2px(Context context, float dp) {
        return app.utils.AppMonitorBasics.dip2px(context, dp);
    }

    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Draws the page under a status bar of the given colour, with light icons on a dark colour. */
    public static void transparencyBar(android.app.Activity activity, int color) {
        android.view.Window window = activity.getWindow();
        window.setStatusBarColor(color);
        int flags = window.getDecorView().getSystemUiVisibility();
        if (androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5) {
            flags |= android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** Shows the status bar when enable is true, hides it (full screen) otherwise. */
    public static void setStatusBarEnable(android.view.Window window, boolean enable) {
        if (enable) {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
