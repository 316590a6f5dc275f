/*
 * Turns native events bound for the page into JavaScript run on the app worker of an attached
 * AppController, and keeps the callbacks that wait for the page's reply. Callers mark event names
 * as registered with registerEventState. When b gets a callback for a registered event, the
 * callback is stored by event id until fireEventCallback delivers a reply body and drops it.
 * Without a controller, b leaves the call to the superclass.
 */
package miniapp;

import androidx.annotation.NonNull;

import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.fastjson.JSONObject;
import com.taobao.pha.core.controller.AppController;
import com.taobao.pha.core.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class EventBridge extends com.alibaba.triver.kernel.c_2 {

    public AppController appController;
    /**
     * 注册的event列表
     */
    public ArrayList<String> registeredEvents = new ArrayList<>();
    /**
     * evenId：callback
     */
    public HashMap<String, SendToRenderCallback> eventCallbacks = new HashMap<>();

    public EventBridge(Node node) {
        super(node);
    }

    /**
     * 处理从native侧发送给H5的event
     */
    @Override
    public boolean b(RenderCallContext callContext,
                          SendToRenderCallback renderCallback) {
        if (appController != null) {
            JSONObject callEventParam = callContext.getParam();
            callEventParam = callEventParam == null ? new JSONObject() : callEventParam;

            // Works on a clone so that adding eventId does not change the context's own parameter
            // object.
            JSONObject messageObj = (JSONObject) callEventParam.clone();
            String eventId = callContext.getEventId();
            messageObj.put("eventId", eventId);
            String event = callContext.getAction();

            // The script is built from the action name, the message carrying its eventId, and a
            // fixed third argument.
            String script = CommonUtils.getEventScriptString(event, messageObj, "Garbero");

            // With a callback, the event is sent only if its name is registered; an unregistered
            // event returns false, and then the script is not run and the callback is not stored.
            // Without a callback, the script runs whenever a controller is set, and b returns
            // true.
            if (renderCallback != null) {
                if (isEventRegistered(event)) {
                    registerEventCallback(eventId, renderCallback);
                    if (null != appController) {
                        appController.getAppWorker().evaluateJavaScript(script);
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                if (null != appController) {
                    appController.getAppWorker().evaluateJavaScript(script);
                }
                return true;
            }
        }
        return super.b(callContext, renderCallback);
    }

    /**
     * Each callback fires at most once: it is removed after being called, so a second reply with
     * the same id does nothing, as does an unknown id.
     */
    public void fireEventCallback(String eventId, JSONObject body) {
        SendToRenderCallback callback = eventCallbacks.get(eventId);

        if (null != callback) {
            callback.onCallBack(body);
            eventCallbacks.remove(eventId);
        }
    }

    /**
     * Keeps each name in the list at most once: true adds it if absent, false removes it if
     * present, and repeating a call changes nothing.
     */
    public void registerEventState(String event, boolean keepCallback) {
        if (!keepCallback && registeredEvents.contains(event)) {
            registeredEvents.remove(event);
        } else if (keepCallback && !registeredEvents.contains(event)) {
            registeredEvents.add(event);
        }
    }

    public final boolean isEventRegistered(String event) {
        return registeredEvents.contains(event);
    }

    /**
     * A later callback with the same event id replaces the earlier one.
     */
    public void registerEventCallback(String eventId, SendToRenderCallback renderCallback) {
        eventCallbacks.put(eventId, renderCallback);
    }

    public void setAppController(@NonNull AppController appController) {
        this.appController = appController;
    }

}
