// Stand-in for the mini-app kit's URL helper (com.alibaba.triver.kit.api.utils): query parameters of
// an app's start URL. The engine's framework-debug mode is not shipped, so no app runs one.
package com.alibaba.triver.kit.api.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;

import java.util.HashMap;
import java.util.Map;

public class TRiverUrlUtils {

    /** The URL the app was opened with, as its start parameters carry it ("ori_url"). */
    public static String getUrl(Bundle startParams) {
        return startParams == null ? null : startParams.getString("ori_url");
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

    public static boolean isShop(Bundle startParams) {
        return false;
    }

    public static boolean isShopByAppModel(com.alibaba.ariver.resource.api.models.AppModel appModel) {
        return false;
    }

    public static boolean isNativeShopByAppModel(com.alibaba.ariver.resource.api.models.AppModel appModel) {
        return false;
    }
}
