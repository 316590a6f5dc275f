/*
 * Fallback Navigator whose permission action just opens the general system settings.
 */
package app.permission2;

import android.content.Context;

public class GenericNavigator extends Navigator {
    @Override
    public void openPermissionSetting(Context context) {
        openSystemSetting(context);
    }
}
