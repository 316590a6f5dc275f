package app.common;

import android.app.Activity;
import android.view.Window;

/** Colours the navigation bar of an activity's window. */
public class StatusBarUtils {
    public static void configNavigationBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.setNavigationBarColor(color);
    }
}
