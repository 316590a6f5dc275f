// Stand-in for the mini-app kit's URL helper (com.alibaba.triver.kit.api.utils): query parameters of
// an app's start URL. The engine's framework-debug mode is not shipped, so no app runs one.
package com.alibaba.triver.kit.api.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRiverUrlUtils {

    /** The URL the app was opened with, as its start parameters carry it ("ori_url"). */
    public static String getUrl(com.alibaba.ariver.app.api.App app) {
        return app == null ? null : getUrl(app.getStartParams());
    }

    public static String getUrl(Bundle startParams) {
        return startParams == null ? null : startParams.getString("ori_url");
    }

    /** The app's pages in the older page-list form; they come with the app's package, which the engine stand-in doesn't load. */
    public static List<MixPageInfo> getOldPageItems(App app) {
        return new ArrayList<>();
    }

    /** The start URL's query parameters (first value of each); null without an app or URL. */
    public static Map<String, String> getAllUrlParam(App app) {
        if (app == null || TextUtils.isEmpty(app.getStartUrl())) {
            return null;
        }
        Uri uri = Uri.parse(app.getStartUrl());
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        return params;
    }

    public static String getUrlParamByKey(String url, String key) {
        if (TextUtils.isEmpty(url) || key == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return uri.isHierarchical() ? uri.getQueryParameter(key) : null;
    }

    public static boolean isDebugFramework(App app) {
        return false;
    }

    /** Whether the app was started as a shop; the engine stand-in starts no shop apps. */
    public static boolean isShop(App app) {
        return app != null && isShop(app.getStartParams());
    }

    /** Whether the page runs in remote-debug (RemoteX) mode; the stand-in container starts none. */
    public static boolean isRemoteX(com.alibaba.ariver.app.api.Page page) {
        return false;
    }

    public static boolean isShop(Bundle startParams) {
        return false;
    }

    public static boolean isShopByAppModel(com.alibaba.ariver.resource.api.models.AppModel appModel) {
        return false;
    }

    public static boolean isNativeShopByAppModel(com.alibaba.ariver.resource.api.models.AppModel appModel) {
        return false;
    }

    /** A page of a mixed (mini-app and H5/PHA) app: its path, its URL and its page type. */
    public static class MixPageInfo {
        public String pagePath;
        public String pageUrl;
        public String pageType;
    }

    /** The app's mixed pages; they come with the app's package, which the engine stand-in doesn't load. */
    public static List<MixPageInfo> getMixPageInfos(App app) {
        return new ArrayList<>();
    }

    /**
     * The mixed page a page-create URL opens: a "#path" route matches the page path, any other URL
     * the page URL (query and fragment aside); null when none matches.
     */
    public static MixPageInfo getTargetPageByCreateUrl(List<MixPageInfo> infos, String url) {
        if (infos == null || TextUtils.isEmpty(url)) {
            return null;
        }
        for (MixPageInfo info : infos) {
            if (info == null) {
                continue;
            }
            if (url.startsWith("#") ? TextUtils.equals(url.substring(1), info.pagePath)
                    : !TextUtils.isEmpty(info.pageUrl) && TextUtils.equals(stripQuery(url), stripQuery(info.pageUrl))) {
                return info;
            }
        }
        return null;
    }

    private static String stripQuery(String url) {
        int end = url.length();
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) end = Math.min(end, q);
        if (h >= 0) end = Math.min(end, h);
        return url.substring(0, end);
    }

    /** The PHA manifest the app's info carries; the app-info service is not served here, so none. */
    public static com.alibaba.fastjson.JSONObject getPHAMainfestByAppInfo(App app) {
        return null;
    }
}
