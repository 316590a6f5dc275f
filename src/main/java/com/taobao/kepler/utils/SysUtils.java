/*
 * Static helpers for Android screens and input: display size and orientation, status bar height,
 * network type, the soft keyboard, EditText focus, popup placement, the clipboard, QR bitmaps,
 * layout inflation and activity launches with a slide animation. Some helpers take a Context or
 * Activity from the caller. Others use the application from AppConfig.getApplication(), so they
 * need no caller context but inflate with the application's theme. The delayed keyboard helpers
 * post a 600 ms task to a view, and the focus change and keyboard request happen only when that
 * task runs.
 */
package com.taobao.kepler.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.AnimResources;
import app.resources.ColorRes;
import app.resources.ResourceIds;
import appinfo.AppConfig;
import qrcode.QrCode;
import qrcode.QrCodeInput;
import qrwriter.QrCodeWriter;

/**
 * 系统工具类
 */
public class SysUtils {

    /**
     * android API >= 4.4
     */
    public static boolean kitkatUp() {
        return true;
    }

    /**
     * android API >= 5.0
     */
    static public boolean lollipopUp() {
        return true;
    }

    /**
     * Makes the status bar translucent and then draws a tint view of the given color behind it.
     * The flag is set before the tint manager is created.
     */
    public static void smartTintManager(Activity activity, int colorRes) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(colorRes);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Physical pixels of the current display metrics, which follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setSystemBar(Activity activity) {
    }

    /**
     * 获取窗体高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取窗体是否是横屏
     */
    public static boolean isScreenLanscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 获取状态栏高度
     * return: 返回状态栏高度的像素值
     */
    public static int getStatusBarHeight(Context context) {
        // The initial -1 is replaced on every path that returns normally.
        int statusBarHeight = -1;
        try {
            int id = context.getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the system dimen is missing, and the app's own default
            // dimen is then used.
            if (id <= 0) {
                id = ResourceIds.defaut_status_bar_height;
            }
            statusBarHeight = context.getResources().getDimensionPixelSize(id);

        } catch (Exception e) {
            // Any failure while reading the system dimen falls back to the same app resource and
            // logs the cause.
            statusBarHeight = context.getResources().getDimensionPixelSize(
                    ResourceIds.defaut_status_bar_height);
            Log.e("SysUtils", "getStatusBarHeight() failed:", e);
        }
        return statusBarHeight;
    }

    /**
     * 当前网络是否不可用
     */
    public static boolean isNetDown(Context context) {
        ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo workinfo = con.getActiveNetworkInfo();
        // No active network counts as down, as does an active network that reports it is not
        // available.
        return (workinfo == null || !workinfo.isAvailable());
    }

    /**
     * 当前是否是mobile网络
     */
    public static boolean isMobile(Context context) {
        ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo workinfo = con.getActiveNetworkInfo();
        // A null active network gives false here and in isWifi. Other network types, such as
        // ethernet, give false in both.
        if (workinfo != null && workinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 当前是否是wifi网络
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo workinfo = con.getActiveNetworkInfo();
        if (workinfo != null && workinfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前时间戳
     */
    public static long currentTimeSecs() {
        // Integer division truncates: 1,500,999 ms gives 1500 s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 页面是否已销毁
     */
    public static boolean isDestoryed(Activity activity) {
        // A null activity counts as destroyed, so callers can skip work without a separate null
        // check.
        if (activity != null) {
            return activity.isDestroyed();
        }
        return true;
    }

    /**
     * 获取焦点并弹出软键盘
     */
    public static void showSoftInput(View view) {
        try {
            // The view takes focus before the keyboard is requested, so the keyboard is attached
            // to it. Failures are printed and not rethrown.
            view.requestFocus();
            ((InputMethodManager) AppConfig.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 输入框失去焦点
     */
    public static void clearEditFocus(EditText editText) {
        // Undoes requestEditFocus step by step, so the field can no longer be focused or clicked
        // until that method is called.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.clearFocus();
        editText.setClickable(false);
    }

    /**
     * 收起软键盘
     */
    public static void closeInputMethod(Context context, View view) {
        // A null context skips the call silently. HIDE_NOT_ALWAYS does not hide a keyboard that
        // was shown with SHOW_FORCED.
        if (context != null) {
            try {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 收起页面软键盘
     */
    public static void closeKeybord(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's token, so the keyboard closes even when no particular view has
            // focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 在锚点下方显示弹窗，7.1 上手动设置弹窗高度
     */
    public static void compatPopupShowAsDropDown(Activity activity, PopupWindow popupWindow, View anchor,
                                                 int xOff, int yOff) {
        if (activity != null && !activity.isFinishing()) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The popup's top edge sits yOff px under the anchor. An anchor whose top is at 200 px on
            // screen and whose height is 48 px gives y = 248 when yOff is 0.
            int y = location[1] + anchor.getHeight() + yOff;
            // Only on API 25 (Android 7.1) is the height set to the space below the anchor, for
            // example 1920 − 248 = 1672 px on a 1920 px display.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                int screenHeight = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getHeight();
                popupWindow.setHeight(screenHeight - y);
            }
            // The popup is placed at an absolute screen position with gravity 0 and x xOff, so it
            // starts xOff px from the left screen edge whatever the anchor's x is.
            popupWindow.showAtLocation(anchor, 0, xOff, y);
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void copyClip(Context context, CharSequence text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
    }

    /**
     * 生成二维码
     */
    public static Bitmap generateQrCode(Context context, int size, String content) {
        try {
            // Returns null when the input is not legal or encoding throws, so callers must check
            // for null before using the result.
            QrCode qrCode = new QrCodeInput(size, content);
            if (qrCode.isLegal()) {
                return QrCodeWriter.encodeMa2(qrCode);
            }
        } catch (Exception e) {
            Log.e("SysUtils", "generate qr code error: " + e.getMessage());
        }
        return null;
    }

    /**
     * 创建弹窗
     */
    public static PopupWindow getPopWin(View contentView) {
        // Full width, height wrapping its content, focusable so it receives key events and the
        // back key.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Outside touch dismissal is combined with a transparent background drawable, so the popup
        // draws no background of its own.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(AppConfig.getApplication(), ColorRes.transparent));
        return popupWindow;
    }

    public static View inflate(int layoutId) {
        // With no parent, the layout root's XML layout parameters are not applied; the application
        // context gives the application's theme.
        return LayoutInflater.from(AppConfig.getApplication()).inflate(layoutId, null, false);
    }

    public static <T extends ViewDataBinding> T inflateBinding(int layoutId) {
        // Same as inflate(int), but returns the generated binding for the layout.
        return DataBindingUtil.inflate(LayoutInflater.from(AppConfig.getApplication()), layoutId, null, false);
    }

    /**
     * 跳转页面
     */
    public static void launchActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        activity.startActivity(intent);
        // Must follow startActivity, because overridePendingTransition sets the animation for the
        // transition just started.
        activity.overridePendingTransition(AnimResources.push_left_in, AnimResources.push_left_out);
    }

    /**
     * 输入框获取焦点
     */
    public static void requestEditFocus(EditText editText) {
        // Mirror of clearEditFocus: focusability is restored before requestFocus, or the request
        // would be refused.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setClickable(true);
    }

    /**
     * 延迟弹出软键盘
     */
    public static void showInputMethodPanel(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        // Posted on the decor view, so it runs on the UI thread 600 ms later. By then the window
        // is likely to be ready for input, and the focus request and keyboard show happen only at
        // that point.
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    view.requestFocus();
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(view, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 600L);
    }

    public static View inflate(int layoutId, ViewGroup parent, boolean attachToRoot) {
        // Uses the parent's context, so the parent's theme applies; with attachToRoot true, the
        // parent itself is returned.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attachToRoot);
    }

    public static <T extends ViewDataBinding> T inflateBinding(int layoutId, ViewGroup parent, boolean attachToRoot) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, attachToRoot);
    }

    /**
     * 延迟弹出软键盘
     */
    public static void showInputMethodPanel(View view) {
        // Same 600 ms delay, but posted on the view itself and using the application's input
        // service through showSoftInput.
        view.postDelayed(() -> showSoftInput(view), 600L);
    }

    /**
     * 收起软键盘
     */
    public static void closeInputMethod(View view) {
        // Uses the application's input service, so no caller context is needed; failures are
        // printed.
        try {
            ((InputMethodManager) AppConfig.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(AnimResources.push_left_in, AnimResources.push_left_out);
    }

    public static void compatPopupShowAsDropDown(Activity activity, PopupWindow popupWindow, View anchor) {
        // Zero offsets place the popup flush under the anchor, starting at the screen's left edge.
        compatPopupShowAsDropDown(activity, popupWindow, anchor, 0, 0);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissPop(PopupWindow popupWindow) {
        // Null-safe, so callers may pass a popup that was never created.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
