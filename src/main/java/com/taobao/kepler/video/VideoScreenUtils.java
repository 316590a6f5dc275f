package com.taobao.kepler.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Moves the player's root view between its holder in the page and the activity's decor view, and
 * turns the screen with it.
 */
public class VideoScreenUtils {

    public static boolean isAttachDecor(Activity activity, View view) {
        return KpUtils.isAttachDecor(activity, view);
    }

    public static void removeSelf(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Landscape and full screen (no status bar). */
    public static void requestLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Portrait with the status bar back; orientation 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. */
    public static void requestPortrait(Activity activity, int orientation) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(orientation);
    }

    public static void attachDecor(Activity activity, View view) {
        removeSelf(view);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void attachView(View view, ViewGroup holder) {
        removeSelf(view);
        if (holder != null) {
            holder.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
