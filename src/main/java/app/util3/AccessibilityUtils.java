/*
 * Reports whether a touch-exploration screen reader is running: the system AccessibilityManager
 * must report both accessibility enabled and touch exploration enabled, and a null context gives
 * false.
 */
package app.util3;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * Centralized place to access all accessibility-related services and states.
 */
public class AccessibilityUtils {
    public static boolean isTalkBackOpen(Context context) {
        if (context == null) {
            return false;
        }
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isEnabledMode = am.isEnabled();
        boolean isExploreMode = am.isTouchExplorationEnabled();

        return isEnabledMode && isExploreMode;
    }
}
