package app.common;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Colours the navigation bar of an activity's window (the bar draws its own background first). */
public class StatusBarUtils {
    public static void configNavigationBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }
}
