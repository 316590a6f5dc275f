// Stand-in for the mini-app kit's getSetting implementation (com.alibaba.triver.extensions.PermissionSettingPointImpl):
// the app's user-info settings ("authSetting") and message subscriptions ("subscriptionsSetting"); the engine
// keeps none of either here, so both are empty; null without an app.
package com.alibaba.triver.extensions;

import com.alibaba.ariver.app.api.App;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;

public class PermissionSettingPointImpl {
    private WeakReference<App> node;

    public void setNode(WeakReference<App> node) {
        this.node = node;
    }

    public JSONObject getSetting(String withSubscriptions, boolean fromApi) {
        if (node == null || node.get() == null) {
            return null;
        }
        JSONObject setting = new JSONObject();
        setting.put("authSetting", new JSONObject());
        setting.put("subscriptionsSetting", new JSONArray());
        return setting;
    }
}
