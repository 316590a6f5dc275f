// Stand-in for the image SDK's helper (pissarro util BroadcastHelper): hands the picked or edited images, or a cancel,
// to the SDK's caller as local broadcasts, and gives the screen metrics, status-bar and animation look-ups its screens use.
package com.taobao.android.pissarro.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.android.pissarro.external.Image;

import java.util.ArrayList;
import java.util.List;

public class BroadcastHelper {
    public static final String ACTION_COMPLETE = "com.taobao.android.pissarro.COMPLETE";
    public static final String ACTION_CANCEL = "com.taobao.android.pissarro.CANCEL";
    public static final String KEY_IMAGES = "IMAGES";

    public static void sendCompleteBroadcast(Context context, List<Image> images) {
        Intent intent = new Intent(ACTION_COMPLETE);
        intent.putExtra(KEY_IMAGES, new ArrayList<>(images));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendCompleteBroadcast(Context context, String path) {
        Image image = new Image();
        image.setPath(path);
        List<Image> images = new ArrayList<>();
        images.add(image);
        sendCompleteBroadcast(context, images);
    }

    public static void sendCancelBroadcast(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CANCEL));
    }

    /** The anim resource of that name in the app's package, or 0 when there is none. */
    public static int getReflectionAnim(Context context, String name) {
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Point getScreenDisplay(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        return point;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarEnable(Window window, boolean enable) {
        if (enable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
