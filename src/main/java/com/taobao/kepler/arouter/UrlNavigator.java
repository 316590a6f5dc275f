/*
 * Opens a URL through RouteNavigator in up to two attempts and reports whether any page was
 * opened. Any exception is logged and results in false.
 */
package com.taobao.kepler.arouter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

/**
 * @des 统一跳转页面的入口，先通过 UnifiedNavigation 跳转，失败则去掉 alimama:// 前缀再跳转或按 H5 页面跳转
 */
public class UrlNavigator {
    public static boolean NavTo(Context context, Uri uri) {
        return NavTo(context, uri.toString());
    }

    public static boolean NavTo(Context context, String url) {
        boolean result = false;
        try {
            // Passing false keeps the first attempt from opening every unmatched URL in the web
            // page, because that would return true and skip the retries below.
            result = RouteNavigator.UnifiedNavigation(context, url, false);
            if (!result) {
                Uri uri = Uri.parse(url);
                if (TextUtils.equals("alimama", uri.getScheme())) {
                    String innerUrl = uri.toString().replace("alimama://", "");
                    if (Uri.parse(innerUrl).getScheme() == null) {
                        innerUrl = "http://" + innerUrl;
                    }
                    result = RouteNavigator.UnifiedNavigation(context, innerUrl);
                } else if (URLUtil.isNetworkUrl(uri.toString())) {
                    result = RouteNavigator.H5Navigation(uri.toString());
                }
            }
        } catch (Exception e) {
            Log.e("UrlNavigator", "navigation failed: " + url, e);
        }
        return result;
    }
}
