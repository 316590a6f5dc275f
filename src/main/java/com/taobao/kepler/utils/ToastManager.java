/*
 * Shows toasts on the application context, either wrapping a custom view or showing plain text.
 * The two-argument text overload skips null or empty text and keeps the system placement when
 * gravity is -1. The one-argument text overload defers to it through the shared handler, so the
 * centered toast appears later on that handler's looper.
 */
package com.taobao.kepler.utils;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.taobao.kepler.Globals;
import com.taobao.kepler.common.R;

/**
 * Desc:Toast 管理器
 */

public class ToastManager {
    /**
     * A no-argument Handler binds to the looper of the thread that first initializes this class,
     * and construction throws if that thread has no looper.
     */
    private static final Handler handler = new Handler();

    public static void showToastShort(final View view) {
        Toast toast = Toast.makeText(Globals.getApplication(), "", Toast.LENGTH_SHORT);
        // Centered horizontally and lifted from the bottom by dimen_90 in pixels, since
        // getDimension returns a float that is truncated here.
        toast.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.BOTTOM, 0,
                (int) Globals.getApplication().getResources().getDimension(R.dimen.dimen_90));
        toast.setView(view);
        toast.show();
    }

    public static void showToast(final View view, int gravity) {
        // The text is empty because setView replaces the toast's default content.
        Toast toast = Toast.makeText(Globals.getApplication(), "", Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, 0);
        toast.setView(view);
        toast.show();
    }

    public static void showToast(final String text, final int gravity) {
            if (!TextUtils.isEmpty(text)) {
                Toast toast = Toast.makeText(Globals.getApplication(), text, Toast.LENGTH_SHORT);
                // A gravity of -1 keeps the default toast position.
                if (gravity != -1) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.show();
            }
    }

    public static void showToast(final String text) {
            handler.post(() -> showToast(text,Gravity.CENTER));
    }

    public static void showToast(int resId, int duration) {
        Toast.makeText(Globals.getApplication(), resId, duration).show();
    }

}
