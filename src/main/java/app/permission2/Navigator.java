package app.permission2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the settings page where the user grants this app's permissions. A brand's navigator
 * overrides openPermissionSetting with its own page; openSystemSetting opens the system's page.
 */
public abstract class Navigator {

    public abstract void openPermissionSetting(Context context);

    public void openSystemSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
