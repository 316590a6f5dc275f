// Stand-in for the mini-app engine's navigation-bar helper (device ability utilities): answers from
// the platform's view configuration and its navigation-bar resources.
package deviceutil;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public class NavigationBarUtils {
    private static boolean defaultNavigatorShown;

    public static void setDefaultNavigatorShown(boolean shown) {
        defaultNavigatorShown = shown;
    }

    public static boolean hasPhysicalNavigationBar(Context context) {
        return ViewConfiguration.get(context).hasPermanentMenuKey()
                || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    public static boolean hasVirtualNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 ? resources.getBoolean(id) : defaultNavigatorShown;
    }

    public static int getHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
