/*
 * Routes a URL to a page: it first asks ARouter for a route built from the URL, then, if no route
 * is found, hands the URI to NavProcessor, and finally opens it in the shared H5 page.
 * H5Navigation and WeexNavigation build postcards for fixed H5 and Weex routes and copy selected
 * query parameters into extras. checkShouldOverride opens http and https links through
 * H5Navigation, except DingTalk space links, and reports whether it did. Every UnifiedNavigation
 * overload forwards to the seven-argument form, passing null for the missing bundle, sub-path and
 * callbacks, and true for defaultOnLost unless a value is given.
 */
package com.taobao.kepler.arouter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taobao.kepler.navi.NavProcessor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ARouterCompatible {


    // space.dingtalk.com   钉钉群不走路由处理，直接按H5 形式处理
    public static final String SPACE_DINGTALK_COM = "space.dingtalk.com";


    /**
     * s2h 或 scheme 的统一路由分发
     * @param context
     * @param navUrl
     * @return
     */
    public static boolean UnifiedNavigation(Context context, String navUrl){
        return UnifiedNavigation(context, navUrl, null, null, true);
    }

    public static boolean UnifiedNavigation(Context context, String navUrl, boolean defaultOnLost){
        return UnifiedNavigation(context, navUrl, null, null, defaultOnLost);
    }

    public static boolean UnifiedNavigation(final Context context, String navUrl, final Runnable onFound, final Runnable onLost){
        return UnifiedNavigation(context, navUrl, onFound, onLost, true);
    }

    public static boolean UnifiedNavigation(final Context context, String navUrl, final Runnable onFound, final Runnable onLost, final boolean defaultOnLost){
        return UnifiedNavigation(context, navUrl, null, null, onFound, onLost, defaultOnLost);
    }
    /**
     * ARouter： webView Url增加一个跳转标识 --- - 增加一个 key 字段
     * @param context
     * @param navUrl
     * @param fragmentSubPath  页面入口路由地址
     * @return
     */
    public static boolean UnifiedNavigation(Context context, String navUrl, String fragmentSubPath){
        return UnifiedNavigation(context, navUrl, null, fragmentSubPath, null, null, true);
    }

    /**
     * ARouter： webView Url增加一个跳转标识 --- - 增加一个 key 字段
     * @param context
     * @param navUrl
     * @param fragmentSubPath 页面入口路由地址
     * @param bundle 携带参数
     * @return
     */
    public static boolean UnifiedNavigation(Context context, String navUrl, HashMap<String, String> bundle, String fragmentSubPath){
        return UnifiedNavigation(context, navUrl, bundle, fragmentSubPath, null, null, true);
    }

    /**
     * ARouter： webView Url增加一个跳转标识 --- - 增加一个 key 字段
     * @param context
     * @param navUrl
     * @param bundle 携带参数
     */
    public static boolean UnifiedNavigation(final Context context, final String navUrl, HashMap<String,String> bundle, String fragmentSubPath,
                                         final Runnable onFound, final Runnable onLost, final boolean defaultOnLost){
        // A one-element array lets the anonymous callback write the result, since captured locals
        // must be effectively final.
        final boolean[] bResult = {false};
        try {

            Postcard postcard = ARouter
                    .getInstance()
                    .build(Uri.parse(navUrl));
            if (bundle != null && bundle.size() > 0) {
                Iterator localIterator = bundle.entrySet().iterator();
                while (localIterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) localIterator.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Entries with an empty key or a null value are skipped rather than added as
                    // extras.
                    if (!TextUtils.isEmpty(key) && value != null) {
                        postcard = postcard.withString(key, value);
                    }
                }
            }
            // FLAG_ACTIVITY_NEW_TASK is added only when a sub-path is passed.
            if (!TextUtils.isEmpty(fragmentSubPath)) {
                postcard.withString(ARouterKey.KEY_FRAGMENT_SUB_PATH, fragmentSubPath)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            postcard.navigation(context, new NavCallback() {
                @Override
                public void onFound(Postcard postcard) {
                    super.onFound(postcard);

                    // The caller's onFound runs before the result is marked true.
                    if (onFound != null) {
                        onFound.run();
                    }
                    bResult[0] = true;
                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    // A caller-supplied onLost replaces the whole fallback chain, and the result
                    // then stays false.
                    if (onLost != null) {
                        onLost.run();
                    } else {
//                        发现不了路由 统一路由分发数据
                        bResult[0] = NavProcessor.getProcessor().invokeUri(context, Uri.parse(navUrl));
                        // With defaultOnLost false, a URI that NavProcessor does not handle
                        // returns false instead of opening H5.
                        if (!bResult[0] && defaultOnLost) {// 框架没有处理事件，则按H5打开
                            bResult[0] = H5Navigation(navUrl);
                        }
                    }
                }

                // Arrival is ignored; only onFound sets a true result.
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        }catch (HandlerException e){
            // A HandlerException gets the same fallback chain as a lost route.
            if (onLost != null) {
                onLost.run();
            } else {
//                发现不了路由 统一路由分发数据
                bResult[0] = NavProcessor.getProcessor().invokeUri(context, Uri.parse(navUrl));
                if (!bResult[0] && defaultOnLost) {// 框架没有处理事件，则按H5打开
                    bResult[0] = H5Navigation(navUrl);
                }
            }
        }

        // False when the caller's onLost handled the miss or every fallback failed.
        return bResult[0];

    }

    /**
     * 将URL用H5打开 （全站适用）
     * @param url
     * @return 是否成功打开
     */
    public static  boolean H5Navigation(String url) {
        return H5Navigation(url, "");
    }


    public static  boolean H5Navigation(String url, String pageTitle) {
        Uri uri = Uri.parse(url);

        Postcard postcard = ARouter
                .getInstance()
                .build(ARouterKey.PAGE_H5_PATH)
                .withString("page_url", url)
                .withString("page_title", pageTitle);

        // Query flags are copied only when present in the URL; otherwise the H5 page gets no extra
        // for them.
        Set<String> argSets = uri.getQueryParameterNames();

        if (argSets.contains("canShare")) {
            // For a present parameter the default is never used: "?canShare=0" or "false" gives
            // false, and any other value, even an empty one, gives true.
            postcard.withBoolean("canShare", uri.getBooleanQueryParameter("canShare", false));
        }
        if (argSets.contains("canRefresh")) {
            postcard.withBoolean("canRefresh", uri.getBooleanQueryParameter("canRefresh", true));
        }
        if (argSets.contains("page_title")) {
            // A page_title query value replaces the title argument, for example "?page_title=X"
            // sets the title to "X".
            postcard.withString("page_title", uri.getQueryParameter("page_title"));
        }

        postcard.navigation();

        // Returns true without checking whether navigation reached a page.
        return true;

    }

    /**
     * Always returns true. A page_title query value replaces the title argument.
     */
    public static  boolean WeexNavigation(String url, String pageTitle) {
        Uri uri = Uri.parse(url);
        Postcard postcard = ARouter
                .getInstance()
                .build(ARouterKey.PAGE_Weex_PATH)
                .withString("weexUrl", url)
                .withString("page_title", pageTitle);

        Set<String> argSets = uri.getQueryParameterNames();
        if (argSets.contains("page_title")) {
            postcard.withString("page_title", uri.getQueryParameter("page_title"));
        }
        postcard.navigation();

        return true;

    }


    /**
     * 根据URL，和 Scheme 判断，是打开 H5 还是拦截
     * @param url
     * @return
     */
    public static  boolean checkShouldOverride(String url) {
        Uri uri = Uri.parse(url);

        String host = uri.getHost();
        String scheme = uri.getScheme();

        if (SPACE_DINGTALK_COM.equals(host)) {              // 如果是钉钉链接，直接返回false
            return false;
        }

        // The scheme comparison is case-sensitive, so an upper-case "HTTPS" scheme also returns
        // false.
        if (!"http".equals(scheme) && !"https".equals(scheme)) {// 非http 链接 直接返回false
            return false;
        }

        return  H5Navigation(url);
    }

    /**
     * 根据URL，和 Scheme 判断，是打开 H5 还是拦截
     * @param url
     * @return
     */
    public static  boolean checkShouldOverride(String url, String pageTitle) {
        // Uses the same checks as the one-argument form, but passes the page title on to
        // H5Navigation.
        Uri uri = Uri.parse(url);

        String host = uri.getHost();
        String scheme = uri.getScheme();

        if (SPACE_DINGTALK_COM.equals(host)) {              // 如果是钉钉链接，直接返回false
            return false;
        }

        if (!"http".equals(scheme) && !"https".equals(scheme)) {// 非http 链接 直接返回false
            return false;
        }

        return  H5Navigation(url, pageTitle);
    }
}
