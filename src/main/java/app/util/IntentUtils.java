package app.util;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.taobao.kepler.KPApplication;

/**
 * Utils for Intent
 */
public class IntentUtils {

    /**
     * hasIntent
     *
     * @param intent Intent to call
     * @return true has such intent, false the no
     */
    public static boolean hasIntent(Intent intent) {
        // With no application context there is no PackageManager to ask, so report false instead
        // of throwing.
        if (KPApplication.getAppContext() == null) {
            return false;
        }
        // MATCH_DEFAULT_ONLY counts only activities declaring CATEGORY_DEFAULT, the ones an
        // implicit startActivity can reach.
        return intent != null &&
                KPApplication.getAppContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
