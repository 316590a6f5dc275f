/*
 * Routes a link string to the matching screen. Every openPage overload fills in defaults and ends
 * in the six-argument version. That version parses the raw link, URL-decodes a copy, then picks
 * one branch: native pages through UrlNavigator, mini apps through MiniAppUtils, or the router's
 * H5 page, with an optional WindVaneSDK trust check. Static fields hold a pending link, title,
 * message id and two flags. A dispatch that reaches the end submits the message id as read and
 * resets all of them.
 */
package com.taobao.kepler2.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.taobao.windvane.WindVaneSDK;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.taobao.kepler.KPApplication;
import com.taobao.kepler2.common.talrenor.MiniAppUtils;
import com.taobao.kepler2.windvane.H5BaseContainer;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Set;

import router.RouterWrapper;
import appinfo.AppConfig;
import navigation.UrlNavigator;

/**
 * 页面跳转工具
 */


public class PageNavigator {
    /**
     * These fields start as null until the first clearCacheData and are shared by every caller;
     * restorePreviousPage replays them.
     */
    public static String cachedUrl;
    public static String cachedTitle;
    public static String cachedMsgId;
    public static boolean customTitleEnabled;
    public static boolean canOpenFile = true;

    public static void clearCacheData() {
        cachedUrl = "";
        cachedTitle = "";
        cachedMsgId = "";
        customTitleEnabled = false;
        canOpenFile = true;
    }

    /**
     * Accepts any non-empty path on the app's own scheme and host. Scheme, host and, in the
     * narrower checks below, path are all compared ignoring case.
     */
    public static boolean isAlimamaUri(Uri uri) {
        return uri != null
                && !TextUtils.isEmpty(uri.getScheme())
                && !TextUtils.isEmpty(uri.getHost())
                && uri.getScheme().equalsIgnoreCase("appscheme")
                && uri.getHost().equalsIgnoreCase("m.app.example")
                && !TextUtils.isEmpty(uri.getPath());
    }

    public static boolean isH5Uri(Uri uri) {
        return uri != null
                && !TextUtils.isEmpty(uri.getScheme())
                && !TextUtils.isEmpty(uri.getHost())
                && uri.getScheme().equalsIgnoreCase("appscheme")
                && uri.getHost().equalsIgnoreCase("m.app.example")
                && !TextUtils.isEmpty(uri.getPath())
                && uri.getPath().equalsIgnoreCase("/web");
    }

    public static boolean isMiniAppUri(Uri uri) {
        return uri != null
                && !TextUtils.isEmpty(uri.getScheme())
                && !TextUtils.isEmpty(uri.getHost())
                && uri.getScheme().equalsIgnoreCase("appscheme")
                && uri.getHost().equalsIgnoreCase("m.app.example")
                && !TextUtils.isEmpty(uri.getPath())
                && uri.getPath().equalsIgnoreCase("/miniapp");
    }

    /**
     * A string starting with /native, such as /native/me?tab=1, passes without parsing. Anything
     * else must parse to the app's scheme and host with the path exactly /native.
     */
    public static boolean isNativeUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("/native")) {
            return true;
        }
        Uri uri = Uri.parse(url);
        return uri != null
                && !TextUtils.isEmpty(uri.getScheme())
                && !TextUtils.isEmpty(uri.getHost())
                && uri.getScheme().equalsIgnoreCase("appscheme")
                && uri.getHost().equalsIgnoreCase("m.app.example")
                && !TextUtils.isEmpty(uri.getPath())
                && uri.getPath().equalsIgnoreCase("/native");
    }

    public static void openBaseWebView(Context context, String url, String title) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(AppConfig.getApplication(), H5BaseContainer.class);
        intent.setData(uri);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openPage(String url) {
        openPage(url, "");
    }

    /**
     * Caching msgId makes openPage mark that message read once it dispatches. The url is not
     * cached, so restorePreviousPage is unaffected.
     */
    public static void openPageAndRead(String url, String msgId) {
        cachedMsgId = msgId;
        openPage(url, "");
    }

    public static void setUrlData(String url) {
        setUrlData(url, "");
    }

    /**
     * Only stores values for restorePreviousPage; nothing is opened.
     */
    public static void setUrlMsgIdData(String url, String title, String msgId) {
        cachedUrl = url;
        cachedTitle = title;
        cachedMsgId = msgId;
    }

    public static void openPage(String url, String title) {
        openPage(url, title, false);
    }

    public static void setUrlData(String url, String title) {
        cachedUrl = url;
        cachedTitle = title;
    }

    public static void openPage(String url, String title, boolean customTitle) {
        openPage(url, title, null, customTitle, true);
    }

    public static void openPage(String url, HashMap<String, String> publicParams) {
        openPage(url, "", publicParams, false, true, false);
    }

    public static void openPage(String url, boolean needCheckTrusted) {
        openPage(url, "", null, false, true, needCheckTrusted);
    }

    /**
     * The customTitleEnabled and canOpenFile parameters shadow the static fields of the same name.
     * The statics therefore reach navigation only through restorePreviousPage.
     */
    public static void openPage(String url, String title, HashMap<String, String> publicParams, boolean customTitleEnabled, boolean canOpenFile) {
        openPage(url, title, publicParams, customTitleEnabled, canOpenFile, false);
    }


    /**
     * An empty url only clears the cache. The link is parsed as given, so an encoded target keeps
     * its own parameters, and URL-decoded once for the rest. If decoding throws, it returns without
     * clearing the cache.
     */
    public static void openPage(String url, String title, HashMap<String, String> publicParams, boolean customTitleEnabled, boolean canOpenFile, boolean needCheckTrusted) {
        if (TextUtils.isEmpty(url)) {
            clearCacheData();
            return;
        }
        Uri data = null;
        try {
            data = Uri.parse(url);
            // URLDecoder also turns + into a space.
            url = URLDecoder.decode(url, "utf-8");
            Logger.d("CommonNavigationUtil", "openPage Url= " + url);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (data == null) {
            return;
        }
        // getQueryParameter decodes its value once, so url=home%3Fa%3D1 yields home?a=1.
        String targetUrl = data.getQueryParameter("url");
        if (publicParams == null) {
            // A caller's map is filled in place.
            publicParams = new HashMap<>();
        }
        if (isNativeUri(url)) {
            // 原生页面
            if (!TextUtils.isEmpty(targetUrl)) {
                url = "/native" + "/" + targetUrl;
            }
            // Only exact matches count. For a link with url=home and tab=2 this builds
            // /native/homeactiviy?tab=2, puts tab=2 into publicParams and passes /native/home as
            // the last argument.
            if (url.equalsIgnoreCase("/native/home") || url.equalsIgnoreCase("/native/me") || url.equalsIgnoreCase("/native/shuyuan")) {
                Uri.Builder uriBuilder = Uri.parse("/native/homeactiviy").buildUpon();
                Set<String> queryParams = data.getQueryParameterNames();
                if (uriBuilder != null && queryParams != null && queryParams.size() > 0) {
                    for (String key : queryParams) {
                        if (!key.equalsIgnoreCase("url")) {
                            uriBuilder.appendQueryParameter(key, data.getQueryParameter(key));
                            publicParams.put(key, data.getQueryParameter(key));
                        }
                    }
                }
                UrlNavigator.UnifiedNavigation(KPApplication.getAppContext(), uriBuilder.toString(), publicParams, url);
            } else {
                Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                Set<String> queryParams = data.getQueryParameterNames();
                if (uriBuilder != null && queryParams != null && queryParams.size() > 0) {
                    for (String key : queryParams) {
                        if (!key.equalsIgnoreCase("url")) {
                            // Keys are copied onto the path only when it was built from targetUrl,
                            // since otherwise url is the original link and already carries them.
                            // For example, /native/foo?x=1 stays as it is, and publicParams gets
                            // x=1.
                            if (!TextUtils.isEmpty(targetUrl)) {
                                uriBuilder.appendQueryParameter(key, data.getQueryParameter(key));
                            }
                            publicParams.put(key, data.getQueryParameter(key));
                        }
                    }
                }
                UrlNavigator.UnifiedNavigation(KPApplication.getAppContext(), uriBuilder.toString(), publicParams, null);
            }
        } else if (isMiniAppUri(data)) {
            // 支付宝小程序
            if (TextUtils.isEmpty(targetUrl)) {
                // This return, like the empty-target one below, skips the read receipt and the
                // cache reset, so the cached values survive until the next call.
                return;
            }
            MiniAppUtils.openMiniAppByUrl(targetUrl);
        } else if (isH5Uri(data)) {
            // 通过兜底协议跳转的H5页面
            if (TextUtils.isEmpty(targetUrl)) {
                return;
            }
            // If the trust check fails nothing opens, but the method still runs the read receipt
            // and the cache reset.
            if (!needCheckTrusted || WindVaneSDK.isTrustedUrl(targetUrl)) {
                RouterWrapper.getInstance().build("/kepler2/ui/h5/v2")
                        .withString("page_url", targetUrl)
                        .withString("page_title", title)
                        .withBoolean("useCustomTitle", customTitleEnabled)
                        .withBoolean("canOpenFile", canOpenFile)
                        .navigation();
            }


        } else {
            // 小程序链接
            if (url.contains("https://m.miniapp.example") || url.contains("http://m.miniapp.example")) {
                // Any url containing the mini app host, over http or https, goes to the mini app
                // opener. Other network urls open the H5 page; other non-network urls are ignored.
                MiniAppUtils.openMiniAppByUrl(url);
                // 普通网络链接
            } else if (URLUtil.isNetworkUrl(url) && (!needCheckTrusted || WindVaneSDK.isTrustedUrl(url))) {
                // When the trust check rejects an http or https link, control drops to the scheme
                // test below, which fails for those schemes, so nothing opens.
                RouterWrapper.getInstance().build("/kepler2/ui/h5/v2")
                        .withString("page_url", url)
                        .withString("page_title", title)
                        .withBoolean("useCustomTitle", customTitleEnabled)
                        .withBoolean("canOpenFile", canOpenFile)
                        .navigation();
            } else if (TextUtils.equals("alimama", data.getScheme())) {
                // App links (a push's alimama://account?command=charge) go to the router, whose
                // path replacement maps them onto screens.
                UrlNavigator.UnifiedNavigation(KPApplication.getAppContext(), url);
            }
        }

        // Runs after any branch that did not return early, even when no page was opened.
        if (!TextUtils.isEmpty(cachedMsgId)) {
            MessageReader.getInstance().readSubmit(cachedMsgId);
        }
        clearCacheData();
    }

    /**
     * Takes effect only through restorePreviousPage, and only until the next openPage clears it;
     * useCustomTitle works the same way.
     */
    public static void canChooseFile(boolean canOpenFile) {
        PageNavigator.canOpenFile = canOpenFile;
    }

    /**
     * Replays the cached link with no extra params and no trust check. openPage clears the cache
     * when it ends, so a second call in a row sees an empty url and only clears again.
     */
    public static void restorePreviousPage() {
        openPage(cachedUrl, cachedTitle, null, customTitleEnabled, canOpenFile, false);
    }

    public static void useCustomTitle(boolean enabled) {
        customTitleEnabled = enabled;
    }
}
