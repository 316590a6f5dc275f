/*
 * Routes render calls into the app worker's JavaScript once an AppController is set, and otherwise
 * leaves them to the parent bridge. Each call's action name, with its params plus the event id, is
 * turned into a script string. A call that carries a callback runs only if its action name was
 * enabled through registerEventState. Its callback is stored under the event id until
 * fireEventCallback consumes it. Calls without a callback always run. setAppController must come
 * before execute for the script path to be taken.
 */
package com.alibaba.triver.pha_engine.mix.pha;

import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kernel.DefaultRenderBridge;
import com.taobao.pha.core.controller.AppController;
import com.taobao.pha.core.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * PHA 的 RenderBridge, 维护已注册事件名以及 eventId 到 callback 的映射表
 */
public class PHARenderBridgeNew extends DefaultRenderBridge {

    /**
     * While null, execute skips the script path and delegates everything to super.execute.
     */
    private AppController mAppController;

    public void setAppController(AppController appController) {
        mAppController = appController;
    }

    public PHARenderBridgeNew(Node node) {
        super(node);
    }

    /**
     * Lookup is linear; registerEventState keeps each name at most once.
     */
    private ArrayList<String> registeredEvents = new ArrayList<>();
    private HashMap<String, SendToRenderCallback> registeredEventHashMap = new HashMap<>();

    private boolean isRegisteredEventName(String eventName) {
        return registeredEvents.contains(eventName);
    }

    public void registerEventCallback(String eventId, SendToRenderCallback callback) {
        registeredEventHashMap.put(eventId, callback);
    }

    /**
     * Repeating the same register value is a no-op, so the list never holds duplicates.
     */
    public void registerEventState(String eventName, boolean register) {
        if (!register && registeredEvents.contains(eventName)) {
            registeredEvents.remove(eventName);
        } else if (register && !registeredEvents.contains(eventName)) {
            registeredEvents.add(eventName);
        }
    }

    /**
     * One-shot: the callback is invoked, then removed, so a second fire with the same id does
     * nothing.
     */
    public void fireEventCallback(String eventId, JSONObject data) {
        SendToRenderCallback callback = registeredEventHashMap.get(eventId);
        if (callback != null) {
            callback.onCallBack(data);
            registeredEventHashMap.remove(eventId);
        }
    }

    @Override
    protected boolean execute(RenderCallContext context, SendToRenderCallback callback) {
        if (mAppController != null) {
            JSONObject jsonObject = context.getParam();
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // 修改前先复制一份 param, 避免改动调用方的数据
            jsonObject = (JSONObject) jsonObject.clone();
            String eventId = context.getEventId();
            // Passing the id into the script lets the JavaScript side report back through
            // fireEventCallback with the matching id.
            jsonObject.put("eventId", eventId);
            String eventName = context.getAction();
            String script = CommonUtils.getEventScriptString(eventName, jsonObject, "Garbero");
            if (callback != null) {
                // An unregistered action with a callback returns false without storing the
                // callback or running any script.
                if (isRegisteredEventName(eventName)) {
                    registerEventCallback(eventId, callback);
                    if (mAppController != null) {
                        mAppController.getAppWorker()
                            .evaluateJavaScript(script);
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                // Without a callback, the script runs whether or not the action name is
                // registered.
                if (mAppController != null) {
                    mAppController.getAppWorker()
                        .evaluateJavaScript(script);
                }
                return true;
            }
        }
        return super.execute(context, callback);
    }
}
