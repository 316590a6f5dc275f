/*
 * Converts sizes between px, dp and sp and reports screen density and pixel size, all read from
 * one static DisplayMetrics taken from the system resources.
 */
package app.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 屏幕工具类
 */
public class ScreenUtil2 {

    /**
     * 根据手机的分辩率从px(像素)的单位 转成为dp
     */
    public static int pxToDp(int pxValue) {
        // Divides by density and rounds to the nearest whole number: at density 2.75, 100 px gives
        // 36.36, which is returned as 36.
        return Math.round((float) pxValue / getDensity());
    }

    /**
     * 根据手机的分辩率从dp的单位 转成为px(像素)
     */
    public static int dpToPx(int dpValue) {
        return dpToPx((float) dpValue);
    }

    /**
     * 根据手机的分辩率从dp的单位 转成为px(像素)
     */
    public static int dpToPx(float dpValue) {
        // The result is truncated, not rounded: 10 dp at density 2.75 is 27.5 px and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
    }

    /**
     * 根据手机的缩放密度
     */
    public static float getDensity() {
        return metrics.density;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        return metrics.heightPixels;
    }

    /**
     * Read from the system Resources rather than an app or Activity Resources, and shared by every
     * method here.
     */
    public static DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

    public static int spToPx(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics);
    }

}
