/*
 * Shows toasts through the application context from AppConfig: custom-view toasts placed by
 * gravity or at the bottom, short text toasts, and resource-string toasts. Only showToast(String)
 * goes through the shared Handler; every other method builds and shows its toast on the calling
 * thread.
 */
package com.taobao.kepler.utils;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.resources.ResourceIds;
import appinfo.AppConfig;

/**
 * toast 工具类
 */
public class ToastUtils {
    /**
     * A no-argument Handler binds to the looper of the thread that first initializes this class,
     * and showToast(String) runs its work there.
     */
    public static final Handler mainHandler = new Handler();

    /**
     * 显示自定义toast
     */
    public static void showToast(View view, int gravity) {
        // The empty text is only a placeholder, because setView replaces the toast's content with
        // the given view.
        Toast toast = Toast.makeText(AppConfig.getApplication(), "", Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /**
     * 显示自定义toast
     */
    public static void showToastShort(View view) {
        Toast toast = Toast.makeText(AppConfig.getApplication(), "", Toast.LENGTH_SHORT);
        // Bottom-centered and raised by the dimen_90 resource, converted to pixels and truncated
        // to int.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) AppConfig.getApplication().getResources().getDimension(ResourceIds.dimen_90));
        toast.setView(view);
        toast.show();
    }

    /**
     * 打印toast
     *
     * @param message  要打印的信息
     * @param gravity  屏幕位置
     */
    public static void showToast(String message, int gravity) {
        if (!TextUtils.isEmpty(message)) {

            Toast toast = Toast.makeText(AppConfig.getApplication(), message, Toast.LENGTH_SHORT);
            // Passing -1 keeps the system's default position. Null or empty messages show nothing.
            if (gravity != -1) {
                toast.setGravity(gravity, 0, 0);
            }

            toast.show();
        }
    }

    /**
     * 打印toast
     *
     * @param content 要打印的信息
     */
    public static void showToast(String content) {
        // Posting lets this be called from any thread, and the toast is built later on the
        // handler's thread.
        mainHandler.post(() -> showCenteredToast(content));
    }

    /**
     * 显示带有duration的toast
     */
    public static void showToast(int resId, int duration) {
        Toast.makeText(AppConfig.getApplication(), resId, duration).show();
    }


    /**
     * 屏幕中间显示Toast
     */
    public static void showCenteredToast(String content) {
        // Runs directly on the calling thread, unlike showToast(String), which posts through the
        // handler.
        showToast(content, Gravity.CENTER);
    }
}
