package common;

import android.content.Context;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Display-cutout checks on the insets the window reports; insets not known yet count as no cutout.
 */
public final class CutoutUtils {

    public static boolean isCutoutScreen(Context context, WindowInsets insets) {
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static int getCutoutHeight(Context context, WindowInsets insets) {
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
