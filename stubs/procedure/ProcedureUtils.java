// Stand-in for the page-monitor SDK's page lists (procedure.ProcedureUtils): which pages are measured
// with the canvas algorithm, which with the shadow one, and which shadow pages subtract blocked areas.
// The lists come from local settings (comma-separated page names); none is listed by default.
package procedure;

import android.content.Context;
import android.content.SharedPreferences;

import global.AppGlobals;

public class ProcedureUtils {
    static final String PREFS = "page_monitor";

    static boolean listed(String key, String pageName) {
        if (pageName == null) {
            return false;
        }
        Context context = AppGlobals.getApplication();
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (String name : prefs.getString(key, "").split(",")) {
            if (name.trim().equals(pageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean inCanvasPage(String pageName) {
        return listed("canvas_pages", pageName);
    }

    public static boolean inShadowPage(String pageName) {
        return listed("shadow_pages", pageName);
    }

    public static boolean isShadowPageMinusInvalid(String pageName) {
        return listed("shadow_minus_invalid_pages", pageName);
    }
}
