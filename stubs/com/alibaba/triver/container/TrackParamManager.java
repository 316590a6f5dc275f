// Stand-in for the mini-app container's tracking parameters (com.alibaba.triver.container.TrackParamManager): the
// common arguments an app's analytics hits carry (app id, url, launch type).
package com.alibaba.triver.container;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public class TrackParamManager {
    private final JSONObject commonArgs = new JSONObject();

    public TrackParamManager(Activity activity, boolean isTab, String appId, String url, String type) {
        commonArgs.put("miniapp_id", appId);
        commonArgs.put("miniapp_url", url);
        commonArgs.put("miniapp_type", type);
    }

    public JSONObject getCommonArgs() {
        return commonArgs;
    }
}
