package com.taobao.kepler.floatwidget.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.taobao.kepler.floatwidget.window.FloatWindowManager;

/**
 * Turns the floating data window on: shows it at once when the app may draw over other apps, else
 * opens the system screen where the user grants that for this app.
 */
public class FloatWidgetManager {
    private static FloatWidgetManager sInstance;

    private final Context context;

    private FloatWidgetManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FloatWidgetManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FloatWidgetManager(context);
        }
        return sInstance;
    }

    public void applyOrShowFloatWindow(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            FloatWindowManager.INSTANCE.createOrShowSmallWindow(context);
        } else {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
