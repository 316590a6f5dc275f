/*
 * Handles two page actions aimed at the active render when it implements PhaEventHost.
 * registerEvent turns an event on or off, and callbackEvent fires a callback by id. execute parses
 * params into a JSON object, dispatches by exact action name and replies error to anything else.
 * Both handlers locate the host through findEventHost and reply success or error.
 */
package app.pha.bridge;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.TriverActivity;

/**
 * plugin for bridge event handle
 */
public class PhaEventPlugin extends WVApiPlugin {

    /**
     * processor for handle bridge config event
     */
    public final boolean handleRegisterEvent(JSONObject params, WVCallBackContext callbackContext) {
        String event = params.getString("event");
        // A missing "state" reads as false, so registering without it turns the event off.
        boolean state = params.getBooleanValue("state");

        PhaEventHost eventHost = findEventHost(callbackContext);
        // An empty event name or no host is answered with error and false, and no state changes.
        if (TextUtils.isEmpty(event) || eventHost == null) {
            callbackContext.error();
            return false;
        }

        eventHost.setEventState(event, state);
        callbackContext.success();
        return true;
    }

    /**
     * find the event host for js call
     */
    public final PhaEventHost findEventHost(WVCallBackContext callbackContext) {
        if (callbackContext != null && callbackContext.getWebview() != null) {
            Context context = callbackContext.getWebview().getContext();
            // Only a context that is directly a TriverActivity is accepted. A null app, page or
            // render, or a render that does not implement the interface, yields null.
            if (context instanceof TriverActivity) {
                TriverActivity activity = (TriverActivity)context;
                App app = activity.getApp();
                Page activePage = app == null ? null : app.getActivePage();
                Render activeRender  = activePage == null ? null : activePage.getRender();
                if (activeRender instanceof PhaEventHost) {
                    return (PhaEventHost)activeRender;
                }

            }
        }

        return null;
    }

    /**
     * processor for handle bridge callback event
     */
    public final boolean handleCallbackEvent(JSONObject params, WVCallBackContext callbackContext) {
        String eventId = params.getString("eventId");
        PhaEventHost eventHost = findEventHost(callbackContext);
        if (TextUtils.isEmpty(eventId) || eventHost == null) {
            callbackContext.error();
            return false;
        }
        // The host receives the whole params object, including the "eventId" key itself.
        eventHost.fireEventCallback(eventId, params);

        callbackContext.success();
        return true;
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        JSONObject paramsJson = null;
        try {
            // A parse exception or a null result (for example empty params) both leave an empty
            // object, so handlers then fail on the missing keys.
            paramsJson = JSON.parseObject(params);
        }
        catch (Throwable ignored) {
            paramsJson = new JSONObject();
        }
        if (paramsJson == null) {
            paramsJson = new JSONObject();
        }
        if (TextUtils.equals("registerEvent", action)) {
            return handleRegisterEvent(paramsJson, callbackContext);
        }
        if (TextUtils.equals("callbackEvent", action)) {
            return handleCallbackEvent(paramsJson, callbackContext);
        }

        // Any other action name is answered with error and false.
        callbackContext.error();
        return false;
    }

}
