// Stand-in for the mini-app container's getSystemInfo bridge (com.alibaba.ariver.commonability.device.jsapi.system.SystemInfoBridgeExtension):
// answers the device's system info, read from the platform (Build and the page's display metrics).
package com.alibaba.ariver.commonability.device.jsapi.system;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;

public class SystemInfoBridgeExtension implements BridgeExtension {

    public void getSystemInfo(ApiContext apiContext, App app, BridgeCallback callback, boolean needCache, String[] options) {
        Activity activity = apiContext == null ? null : apiContext.getActivity();
        if (activity == null && apiContext != null && apiContext.getRender() != null) {
            activity = apiContext.getRender().getActivity();
        }
        Context context = activity != null ? activity : (apiContext == null ? null : apiContext.getAppContext());
        if (context == null) {
            callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        JSONObject info = new JSONObject();
        info.put("platform", "Android");
        info.put("system", Build.VERSION.RELEASE);
        info.put("apiLevel", Build.VERSION.SDK_INT);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MANUFACTURER + " " + Build.MODEL);
        info.put("pixelRatio", dm.density);
        info.put("screenWidth", dm.widthPixels);
        info.put("screenHeight", dm.heightPixels);
        info.put("windowWidth", Math.round(dm.widthPixels / dm.density));
        info.put("windowHeight", Math.round(dm.heightPixels / dm.density));
        info.put("language", context.getResources().getConfiguration().locale.toString());
        callback.sendJSONResponse(info);
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    @Override
    public Permission permit() {
        return null;
    }
}
