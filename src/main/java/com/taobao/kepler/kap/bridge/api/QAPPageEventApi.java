package com.taobao.kepler.kap.bridge.api;

import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.kap.bridge.ApiResult;
import com.taobao.kepler.kap.bridge.BaseApiPlugin;
import com.taobao.kepler.kap.bridge.CallbackContext;
import com.taobao.kepler.kap.bridge.QAPPluginAnno;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page-scoped event center: the page adds listeners by event name, and its hosting screen fires
 * the page lifecycle events (WillAppear, DidAppear, ...) or a toolbar button's event to them.
 */
public class QAPPageEventApi extends BaseApiPlugin {

    public static final String CLASS_NAME = "QAPPageEventCenter";

    private final Map<String, List<CallbackContext>> listeners = new HashMap<String, List<CallbackContext>>();

    @QAPPluginAnno(runOnUIThread = true)
    public void addListener(String params, CallbackContext callbackContext) {
        String eventName = JSONObject.parseObject(params).getString(AppEventApi.EVENT_KEY);
        List<CallbackContext> list = listeners.get(eventName);
        if (list == null) {
            list = new ArrayList<CallbackContext>();
            listeners.put(eventName, list);
        }
        list.add(callbackContext);
        callbackContext.setKeepAlive(true);
        callbackContext.success(new ApiResult());
    }

    @QAPPluginAnno(runOnUIThread = true)
    public void removeListener(String params, CallbackContext callbackContext) {
        listeners.remove(JSONObject.parseObject(params).getString(AppEventApi.EVENT_KEY));
        callbackContext.success(new ApiResult());
    }

    /** Notifies every listener of eventName; an event nobody listens to is dropped. */
    public void fireEvent(String eventName) {
        List<CallbackContext> list = listeners.get(eventName);
        if (list == null) {
            return;
        }
        for (CallbackContext callbackContext : list) {
            JSONObject value = new JSONObject();
            value.put("scope", "page");
            value.put("name", eventName);
            ApiResult result = new ApiResult();
            result.setData(value);
            callbackContext.notify(result);
        }
    }
}
