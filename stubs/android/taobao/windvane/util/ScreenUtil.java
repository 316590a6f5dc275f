// Stand-in for WindVane's ScreenUtil: screen size from the system resources.
package android.taobao.windvane.util;

import android.content.res.Resources;

public class ScreenUtil {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void hideActionBar(android.app.Activity activity) {
        if (activity instanceof androidx.appcompat.app.AppCompatActivity
                && ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar() != null) {
            ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar().hide();
        } else if (activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
    }

    /** Draws the page under a transparent status bar, with dark icons when lightIcons is false. */
    public static void statusBarImmersive(android.app.Activity activity, boolean lightIcons) {
        android.view.Window window = activity.getWindow();
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        int flags = android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!lightIcons) {
            flags |= android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setNavigationBarColor(android.app.Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }
}
