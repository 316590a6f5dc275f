// Stand-in for the mini-app kit's status-bar style helper: white status-bar text (true) or dark text (false),
// through the platform's light-status-bar flag.
package app.utils;

import android.app.Activity;
import android.view.View;

public class StyleHelper {

    public static void changeStyle(Activity activity, boolean whiteText) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (whiteText) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
