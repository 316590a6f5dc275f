/*
 * Static entry points for opening pages through ARouter. UnifiedNavigation routes a URL. When no
 * route is found or routing throws, it either runs the caller's not-found callback or falls back
 * to NavProcessor and then, if allowed, to the /common/h5 web page. H5Navigation and
 * WeexNavigation open fixed container routes and copy selected query values from the URL into the
 * route extras. checkShouldOverride sends http and https URLs, except those on the dingtalk space
 * host, to the web page.
 */
package com.taobao.kepler.arouter;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taobao.kepler.navi.NavProcessor;

import java.util.Set;

public class RouteNavigator {

    public static final String SPACE_DINGTALK_COM = "space.dingtalk.com";

    public static boolean UnifiedNavigation(Context context, String url) {
        return UnifiedNavigation(context, url, null, null, true);
    }

    public static boolean UnifiedNavigation(Context context, String url, boolean isNeedToH5) {
        return UnifiedNavigation(context, url, null, null, isNeedToH5);
    }

    public static boolean UnifiedNavigation(Context context, String url, Runnable callback, Runnable h5NotFound) {
        return UnifiedNavigation(context, url, callback, h5NotFound, true);
    }

    /**
     * The one-element array lets the anonymous callback write the result through a final
     * reference. The method returns whatever the callbacks have set by the time navigation
     * returns.
     */
    public static boolean UnifiedNavigation(final Context context, final String url, final Runnable callback, final Runnable h5NotFound, final boolean isNeedToH5) {
        final boolean[] result = {false};
        try {
            ARouter.getInstance().build(Uri.parse(url)).navigation(context, new NavCallback() {
                @Override
                public void onFound(Postcard postcard) {
                    super.onFound(postcard);
                    if (callback != null) {
                        callback.run();
                    }
                    // Set after the callback has run, so if the callback throws, the result stays
                    // false.
                    result[0] = true;
                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    // A supplied h5NotFound replaces every fallback, and the result stays false.
                    if (h5NotFound != null) {
                        h5NotFound.run();
                    } else {
                        result[0] = NavProcessor.getProcessor().invokeUri(context, Uri.parse(url));
                        // The web page is tried only when NavProcessor declines and isNeedToH5 is
                        // true. Because H5Navigation always returns true, this path reports
                        // success.
                        if (!result[0] && isNeedToH5 == true) {
                            result[0] = H5Navigation(url);
                        }
                    }
                }

                @Override
                public void onArrival(Postcard postcard) {

                }

            });
        } catch (HandlerException e) {
            // Applies the same fallback order as onLost when ARouter throws HandlerException.
            if (h5NotFound != null) {
                h5NotFound.run();
            } else {
                result[0] = NavProcessor.getProcessor().invokeUri(context, Uri.parse(url));
                if (!result[0] && isNeedToH5 == true) {
                    result[0] = H5Navigation(url);
                }
            }
        }
        return result[0];
    }


    public static boolean H5Navigation(String url) {
        return H5Navigation(url, "");
    }

    public static boolean H5Navigation(String url, String title) {
        Uri uri = Uri.parse(url);
        Postcard postcard = ARouter.getInstance()
                .build("/common/h5")
                .withString("page_url", url)
                .withString("page_title", title);

        // Each flag is set only when its key is present, so otherwise the container keeps its own
        // defaults. A present value reads false only for "false" or "0".
        Set<String> names = uri.getQueryParameterNames();
        if (names.contains("canShare")) {
            postcard.withBoolean("canShare", uri.getBooleanQueryParameter("canShare", false));
        }
        if (names.contains("canRefresh")) {
            postcard.withBoolean("canRefresh", uri.getBooleanQueryParameter("canRefresh", true));
        }
        // Applied after the argument, so a page_title in the URL wins over the title passed in.
        if (names.contains("page_title")) {
            postcard.withString("page_title", uri.getQueryParameter("page_title"));
        }
        postcard.navigation();
        return true;
    }

    public static boolean WeexNavigation(String weexUrl, String title) {
        Uri uri = Uri.parse(weexUrl);
        Postcard postcard = ARouter.getInstance().build("/common/aliweex")
                .withString("weexUrl", weexUrl).withString("page_title", title);
        // A page_title in the URL overrides the title argument because it is set afterwards.
        if (uri.getQueryParameterNames().contains("page_title")) {
            postcard.withString("page_title", uri.getQueryParameter("page_title"));
        }

        postcard.navigation();
        return true;
    }

    /**
     * Returns true only after an http or https URL has been opened in the web page. The dingtalk
     * host and any other scheme return false, which leaves the URL to the caller.
     */
    public static boolean checkShouldOverride(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        if (SPACE_DINGTALK_COM.equals(host)) {
            return false;
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return H5Navigation(url);
        }
        return false;
    }

    /**
     * Behaves like the single-argument version but passes the title to the web page.
     */
    public static boolean checkShouldOverride(String url, String title) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        if (SPACE_DINGTALK_COM.equals(host)) {
            return false;
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return H5Navigation(url, title);
        }
        return false;
    }
}
