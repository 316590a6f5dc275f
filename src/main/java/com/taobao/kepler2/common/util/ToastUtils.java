/*
 * Shows toasts built from custom layouts: showToast inflates a text-only layout placed a third of
 * the screen height above the bottom, and showToastImg inflates one with a success or error icon
 * placed half the screen height up. Both return null for empty content or a null context. Both
 * store the toast they create in the static currentToast field. The overloads without a Context
 * use the application from AppConfig.
 */
package com.taobao.kepler2.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.SysUtils;

import appinfo.AppConfig;

/**
 * Toast显示工具
 */

public class ToastUtils {
    /**
     * Overwritten by each successful show call, so it holds only the most recently created toast.
     */
    public static Toast currentToast ;
    /**
     * Milliseconds, used only to choose between Toast.LENGTH_SHORT and Toast.LENGTH_LONG; the
     * system decides the real display time.
     */
    public static int SHORT_TIME = 2000;
    public static int LONG_TIME = 3500;

    public static void showShortToast(String content) {
        showShortToast(AppConfig.getApplication(), content);
    }

    public static Toast showLongToast(Context context, String content) {
        return showToast(context, content, LONG_TIME);
    }

    public static Toast showShortToast(Context context, String content) {
       return showToast(context, content, SHORT_TIME);
    }
    
    public static Toast showToast(Context context, String content, int duration) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if(context == null){
            return null;
        }

        // The application context is used so the toast does not keep a reference to the caller's
        // context.
        Context applicationContext = context.getApplicationContext();
        currentToast = new Toast(applicationContext);
        LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_commont_toast, null);
        currentToast.setView(view);
        // The y offset is measured up from the bottom edge; on a screen 1920 px high the toast
        // sits 640 px above the bottom.
        currentToast.setGravity(Gravity.BOTTOM, 0, SysUtils.getScreenHeight(context) / 3);
        
        // The value passed in may be a Toast constant or milliseconds: Toast.LENGTH_LONG (1) or
        // 3500 and above give a long toast, while 2000, 0 or Toast.LENGTH_SHORT give a short one.
        currentToast.setDuration(duration == Toast.LENGTH_LONG || duration >= LONG_TIME ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        TextView tvToast = view.findViewById(R.id.tv_toast);
        tvToast.setText(content);
        currentToast.show();
        return currentToast;
    }

    public static Toast showToastImg(String content,boolean isSuccess) {
        // With LONG_TIME as the duration, this overload always shows a long toast.
        return showToastImg(AppConfig.getApplication(), content, LONG_TIME,isSuccess);
    }

    public static Toast showToastImg(Context context, String content, int duration,boolean isSuccess) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if(context == null){
            return null;
        }

        Context applicationContext = context.getApplicationContext();
        currentToast = new Toast(applicationContext);
        LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_commont_toast_img, null);
        currentToast.setView(view);
        // Half the screen height, for example 960 px above the bottom on a 1920 px screen.
        currentToast.setGravity(Gravity.BOTTOM, 0, SysUtils.getScreenHeight(context) / 2);

        currentToast.setDuration(duration == Toast.LENGTH_LONG || duration >= LONG_TIME ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        TextView tvToast = view.findViewById(R.id.tv_toast);
        ImageView ivResult = view.findViewById(R.id.iv_img);
        // isSuccess picks the success icon, otherwise the error icon.
        ivResult.setImageResource(isSuccess ? R.drawable.icon_succ : R.drawable.icon_error);
        tvToast.setText(content);
        currentToast.show();
        return currentToast;
    }

}
