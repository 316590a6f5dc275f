/*
 * Central navigation helper built on RouterWrapper postcards. Every UnifiedNavigation overload
 * leads into one method that routes the URI and runs an optional found or lost action. On a lost
 * route it falls back to NavProcessor and then, if allowed, to H5Navigation. H5Navigation and
 * WeexNavigation open fixed router pages and copy selected query parameters onto the postcard.
 * checkShouldOverride decides for a WebView whether a link is taken over: it opens http and https
 * links as H5 pages, except on the SPACE_DINGTALK_COM host.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import callback.RouteCallback;
import com.taobao.kepler.navi.NavProcessor;
import router.RouterWrapper;

/**
 * <br>功能描述：<br>
 * 导航逻辑：
 * <br>1、先按路由导航，路由未匹配时交给内部模块处理，仍失败时按需走 H5 导航
 * <br>
 * WebViewController：
 * <br>特殊情况 space.dingtalk.com 不走H5。
 * <br>只拦截 http https 协议。
 */
public class UrlNavigator {


    public static final String SPACE_DINGTALK_COM = "space.dingtalk.com";

    /**
     * Returns true only for http or https links not on SPACE_DINGTALK_COM, and by then the link
     * has already gone to H5Navigation; any other scheme, including a null one, returns false.
     */
    public static boolean checkShouldOverride(String shouldOverrideUrl) {
        Uri uri = Uri.parse(shouldOverrideUrl);
        String host = uri.getHost();
        String scheme = uri.getScheme();

        //特殊情况 space.dingtalk.com 不走 h5。
        if (SPACE_DINGTALK_COM.equals(host)) {
            return false;
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            return H5Navigation(shouldOverrideUrl);
        } else {
            return false;
        }
    }

    /**
     * Same decision as the one-argument form, but pageTitle becomes the starting page_title of the
     * H5 page.
     */
    public static boolean checkShouldOverride(String shouldOverrideUrl, String pageTitle) {
        Uri uri = Uri.parse(shouldOverrideUrl);
        String host = uri.getHost();
        String scheme = uri.getScheme();

        //特殊情况 space.dingtalk.com 不走 h5。
        if (SPACE_DINGTALK_COM.equals(host)) {
            return false;
        }

        if ("http".equals(scheme) || "https".equals(scheme)) {
            return H5Navigation(shouldOverrideUrl, pageTitle);
        }
        return false;
    }


    /**
     * Uses an empty title, so the page only gets a title from a page_title query parameter.
     */
    public static boolean H5Navigation(String url) {
        return H5Navigation(url, "");
    }

    /**
     * H5导航
     */
    public static boolean H5Navigation(String url, String title) {
        Uri uri = Uri.parse(url);
        Postcard card = RouterWrapper.getInstance().build("/common/h5")
                .withString("page_url", url)
                .withString("page_title", title);

        // Flags are copied only when they appear in the query; getBooleanQueryParameter reads
        // "false" or "0" as false and other values as true, so ?canShare=1&canRefresh=0 gives
        // canShare true and canRefresh false.
        Set<String> queryNames = uri.getQueryParameterNames();
        if (queryNames.contains("canShare")) {
            card.withBoolean("canShare", uri.getBooleanQueryParameter("canShare", false));
        }
        if (queryNames.contains("canRefresh")) {
            card.withBoolean("canRefresh", uri.getBooleanQueryParameter("canRefresh", true));
        }
        // Put under the same key again, so a page_title in the query overrides the title argument.
        if (queryNames.contains("page_title")) {
            card.withString("page_title", uri.getQueryParameter("page_title"));
        }
        card.navigation();
        // Always true once navigation is requested; the outcome of the route is not checked.
        return true;
    }

    /**
     * 容器导航
     */
    public static boolean WeexNavigation(String url, String title) {
        Uri uri = Uri.parse(url);
        Postcard card = RouterWrapper.getInstance().build("/common/aliweex")
                .withString("weexUrl", url)
                .withString("page_title", title);

        Set<String> queryNames = uri.getQueryParameterNames();
        if (queryNames.contains("page_title")) {
            card.withString("page_title", uri.getQueryParameter("page_title"));
        }
        card.navigation();
        return true;
    }

    /**
     * Defaults: no actions and the H5 fallback allowed.
     */
    public static boolean UnifiedNavigation(Context ctx, String url) {
        return UnifiedNavigation(ctx, url, null, null, true);
    }

    public static boolean UnifiedNavigation(Context ctx, String url, Runnable action0, Runnable action1) {
        return UnifiedNavigation(ctx, url, action0, action1, true);
    }

    public static boolean UnifiedNavigation(Context ctx, String url, boolean shouldNaviOutside) {
        return UnifiedNavigation(ctx, url, null, null, shouldNaviOutside);
    }




    /**
     * 统一入口
     * @param ctx                   context 上下文
     * @param url                   router String
     * @param handleLostByIDTReactNative  路由未匹配且内部模块处理失败时，是否走H5导航
     */
    public static boolean UnifiedNavigation(Context ctx, final String url, final Runnable action0, final Runnable action1, final boolean handleLostByIDTReactNative) {
        // handleLostByIDTReactNative is passed through as naviOutSide.
        return UnifiedNavigation(ctx, url, null, null, action0, action1, handleLostByIDTReactNative);
    }

    public static boolean UnifiedNavigation(Context ctx, final String url, String path) {
        return UnifiedNavigation(ctx, url, null, path, null, null, true);
    }

    public static boolean UnifiedNavigation(Context ctx, final String url, HashMap<String, String> params, final String path) {
        return UnifiedNavigation(ctx, url, params, path, null, null, true);
    }

    public static boolean UnifiedNavigation(Context ctx, final String url, HashMap<String, String> params, final String path, final Runnable action0, final Runnable action1, final boolean naviOutSide) {
        // One-element array so the anonymous RouteCallback can write the result; the method
        // returns its value as it stands when navigation(...) returns.
        final boolean[] result = {false};
        try {
            Uri uri = Uri.parse(url);
            Postcard postcard = RouterWrapper.getInstance().build(uri);

            if (params != null && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Entries with an empty key or a null value are skipped rather than put as
                    // null extras.
                    if (!TextUtils.isEmpty(key) && value != null) {
                        postcard.withString(key, value);
                    }
                }
            }

            // A non-empty path is passed as fragmentSubPath, and only in that case is
            // FLAG_ACTIVITY_NEW_TASK added to the launch.
            if (!TextUtils.isEmpty(path)) {
                postcard.withString("fragmentSubPath", path)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            postcard.navigation(ctx, new RouteCallback() {

                @Override
                public void onFound(Postcard postcard) {
                    super.onFound(postcard);

                    if(action0 != null){
                        action0.run();
                    }
                    // A matched route counts as success whether or not action0 is given.
                    result[0] = true;
                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    // 没找到对应的路由
                    if(action1 != null){
                        action1.run();
                    }else{
                        // 先尝试内部模块跳转
                        result[0] = NavProcessor.getProcessor().invokeUri(ctx, Uri.parse(url));
                        if (!result[0]) {
                            //内部跳转失败，尝试H5跳转
                            if (naviOutSide) {
                                // Only reached when NavProcessor also failed and naviOutSide is
                                // true; H5Navigation then always reports true.
                                result[0] = H5Navigation(url);
                            }
                        }
                    }
                }

                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        } catch (HandlerException e) {
            // A HandlerException from the router gets the same lost-route handling as onLost;
            // other exceptions are not caught here.
            if (action1 != null) {
                action1.run();
            } else {
                // 先尝试内部模块跳转
                result[0] = NavProcessor.getProcessor().invokeUri(ctx, Uri.parse(url));
                if (!result[0]) {
                    //内部跳转失败，尝试H5跳转
                    if (naviOutSide) {
                        result[0] = H5Navigation(url);
                    }
                }
            }
        }

        return result[0];
    }
}
