/*
 * Shows toasts with custom layouts: a text-only one placed a third of the screen height above the
 * bottom, and one with a success or error icon placed half the screen height up. Each call builds
 * a new Toast, stores it in mToast and returns it. Empty text or a null context returns null and
 * shows nothing. Millisecond times are mapped onto Android's two toast lengths.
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

import com.taobao.kepler.Globals;
import com.taobao.kepler.R;
import com.taobao.kepler.utils.SysUtils;

public class ToastUtil {

    /**
     * Holds only the most recently shown toast; nothing here cancels it.
     */
    private static Toast mToast;
    /**
     * Milliseconds; only compared against, never passed to Toast directly.
     */
    public static int SHORT_TIME = 2000;
    public static int LONG_TIME = 3500;

    public static void showShortToast(String msg) {
        showShortToast(Globals.getApplication(), msg);
    }

    public static Toast showShortToast(Context context, String msg) {
        Toast toast = showToast(context, msg, SHORT_TIME);
        return toast;
    }

    public static Toast showLongToast(Context context, String msg) {
        Toast toast = showToast(context, msg, LONG_TIME);
        return toast;
    }

    public static Toast showToast(Context context, String msg, int time) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        if (context == null){
            return null;
        }
        // The Toast and the inflater use the application context, but the screen height is still
        // read from the context passed in.
        Context mContext = context.getApplicationContext();
        mToast = new Toast(mContext);
        View layout = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_commont_toast, null);


        mToast.setView(layout);
        mToast.setGravity(Gravity.BOTTOM, 0, SysUtils.getScreenHeight(context) / 3);
        // Long when time equals Toast.LENGTH_LONG or reaches LONG_TIME: 3500 gives long, while
        // 3000 and SHORT_TIME give short.
        mToast.setDuration(time == Toast.LENGTH_LONG || time >= LONG_TIME ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

        TextView tv = (TextView) layout.findViewById(R.id.tv_toast);
        tv.setText(msg);
        mToast.show();
        return mToast;
    }

    public static Toast showToastImg(String msg, boolean isSuc) {
        // Uses LONG_TIME, so this toast always gets the long duration.
        return showToastImg(Globals.getApplication(), msg, LONG_TIME, isSuc);
    }

    public static Toast showToastImg(Context context, String msg, int time, boolean isSuc) {
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        if (context == null){
            return null;
        }
        Context mContext = context.getApplicationContext();
        mToast = new Toast(mContext);
        View layout = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_commont_toast_img, null);


        mToast.setView(layout);
        mToast.setGravity(Gravity.BOTTOM, 0, SysUtils.getScreenHeight(context) / 2);
        mToast.setDuration(time == Toast.LENGTH_LONG || time >= LONG_TIME ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

        TextView tv = (TextView) layout.findViewById(R.id.tv_toast);
        ImageView iv = (ImageView) layout.findViewById(R.id.iv_img);
        // isSuc picks the success icon, otherwise the error icon.
        iv.setImageResource(isSuc ? R.drawable.icon_succ : R.drawable.icon_error);
        tv.setText(msg);
        mToast.show();
        return mToast;
    }

}
