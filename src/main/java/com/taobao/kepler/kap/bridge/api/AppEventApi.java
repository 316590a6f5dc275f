/*
 * Relays named app-scope events between plugin callers through one LocalBroadcastManager action,
 * with optional sticky events that wait for a listener. addListener keeps a callback alive under
 * its event name and broadcasts a notify message. fireEvent broadcasts a fire message; when the
 * params set "sticky", it also stores the firing callback until the event is delivered. The inner
 * receiver sends fire messages to the matching listeners, answers notify messages by re-firing
 * stored sticky events of that name, and drops sticky entries on remove messages. The receiver is
 * registered lazily by the first addListener or sticky fireEvent, and unregistered by onDestroy or
 * by removeListener once both maps are empty.
 */
package com.taobao.kepler.kap.bridge.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.kap.bridge.ApiResult;
import com.taobao.kepler.kap.bridge.BaseApiPlugin;
import com.taobao.kepler.kap.bridge.CallbackContext;
import com.taobao.kepler.kap.bridge.QAPPluginAnno;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppEventApi  extends BaseApiPlugin {

    public static final String CLASS_NAME = "QAPAppEventCenter";

    public static final String BROADCAST_ACTION_PREFIX = "com.taobao.qianniu.qap.broadcast.action_app_";
    public static final String BROADCAST_ACTION_KEY = "com.taobao.qianniu.qap.broadcast.key";
    public static final String BROADCAST_ACTION_VALUE = "com.taobao.qianniu.qap.broadcast.value";
    public static final String BROADCAST_ACTION_TYPE = "com.taobao.qianniu.qap.broadcast.type";

    /**
     * Values of the TYPE extra. Fire carries an event to listeners. Notify is sent when a listener
     * is added, so stored sticky events of that name are fired again. Remove tells receivers on
     * the same action to drop a delivered sticky event.
     */
    public static final int TYPE_FIRE = 0;
    public static final int TYPE_NOTIFY = 1;
    public static final int TYPE_REMOVE = 2;

    public static final String RESULT_EVENT = "onResultEvent";
    public static final String EVENT_KEY = "event";
    public static final String EVENT_DATA = "info";

    private final String pluginName = "AppEventApi";
    protected ContainerBroadcastReceiver receiver = null;
    /**
     * Maps an event name to every callback registered for it. The same context added twice is kept
     * twice and so is notified twice per event. Params without an event field are stored under the
     * null key.
     */
    private Map<String,List<CallbackContext>> listeners = new HashMap<String, List<CallbackContext>>();
    /**
     * Keyed by the re-serialized JSON of the params passed to fireEvent. The value is the firing
     * context, which gets success only once the event has been delivered.
     */
    private Map<String,CallbackContext> stickyEvents = new HashMap<String, CallbackContext>();

    /**
     * The receiver's filter and every intent this class sends use this action, so all instances
     * sharing it exchange fire, notify and remove messages with one another.
     */
    protected String getBroadcastAction(){
        return BROADCAST_ACTION_PREFIX;
    }

    @QAPPluginAnno(runOnUIThread = true)
    public void addListener(String params, CallbackContext callBackContext){
        try {

            JSONObject jsonObject = JSONObject.parseObject(params);
            String eventName = jsonObject.getString(EVENT_KEY);
            // Registers only when no receiver is held. removeListener and onDestroy reset it to
            // null, so a later call registers a fresh one.
            if(receiver == null){
                synchronized (this){
                    if(receiver == null){
                        receiver = new ContainerBroadcastReceiver();
                    }
                    LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                            new IntentFilter(getBroadcastAction()));
                }
            }
            List<CallbackContext> list = listeners.get(eventName);
            if (list == null){
                list = new ArrayList<CallbackContext>();
            }
            list.add(callBackContext);
            listeners.put(eventName,list);

            // Lets receivers on this action, this one included, re-fire any stored sticky event
            // with this event name now that a listener exists. A failure here is ignored, so the
            // listener stays registered.
            try {
                Intent intent = new Intent(getBroadcastAction());
                intent.putExtra(BROADCAST_ACTION_TYPE,TYPE_NOTIFY);
                intent.putExtra(BROADCAST_ACTION_VALUE,jsonObject.toJSONString());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }catch (Exception e){

            }

            // Keep-alive is set before success, which passes the flag on (as WeexCallbackContext
            // does), so the callback stays usable for the later notify calls from onReceive.
            callBackContext.setKeepAlive(true);
            callBackContext.success(new ApiResult());
        } catch (Exception e) {
            ApiResult failed = new ApiResult();
            failed.setErrorCode("QAP_FAILURE");
            failed.setErrorMsg(e.getMessage());
            callBackContext.fail(failed);
        }
    }

    @QAPPluginAnno(runOnUIThread = true)
    public void removeListener(String params, CallbackContext callBackContext){
        // Empty params removes every listener; otherwise all listeners of the named event are
        // removed. The receiver is unregistered only when no listeners and no sticky events remain.
        if (TextUtils.isEmpty(params)) {
            listeners.clear();
        } else {
            JSONObject jsonObject = JSONObject.parseObject(params);
            String eventName = jsonObject.getString(EVENT_KEY);
            listeners.remove(eventName);
        }
        if(listeners.isEmpty() && stickyEvents.isEmpty() && receiver != null){
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
        callBackContext.success(new ApiResult());
    }

    @QAPPluginAnno(runOnUIThread = true)
    public void fireEvent(String params, CallbackContext callbackContext) {
        ApiResult apiResult = new ApiResult();
        // Params of 1,048,576 characters or more fail at once with QAP_INVALID_PARAM, and nothing
        // is broadcast or stored.
        if (params.length() >= 1024 * 1024) {
            apiResult.setErrorCode("QAP_INVALID_PARAM");
            apiResult.setErrorMsg("参数超过1M");
            callbackContext.fail(apiResult);
        } else {
            JSONObject jsonObject = JSONObject.parseObject(params);
            String eventName = jsonObject.getString(EVENT_KEY);

            boolean sticky = jsonObject.getBooleanValue("sticky");
            if(sticky){
                // The stored key is the re-serialized JSON, so it matches the JSON that onReceive
                // re-serializes after dropping the KEY and TYPE fields.
                stickyEvents.put(jsonObject.toJSONString(),callbackContext);
                // A sticky event needs the receiver even when nothing is listening, so that a
                // later notify from addListener can re-fire it.
                if(receiver == null){
                    synchronized (this){
                        if(receiver == null){
                            receiver = new ContainerBroadcastReceiver();
                        }
                        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                                new IntentFilter(getBroadcastAction()));
                    }
                }
            }

            try {
                Intent intent = new Intent(getBroadcastAction());
                intent.putExtra(BROADCAST_ACTION_KEY,eventName);
                intent.putExtra(BROADCAST_ACTION_TYPE,TYPE_FIRE);
                intent.putExtra(BROADCAST_ACTION_VALUE,jsonObject.toJSONString());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } catch (Exception e) {
                apiResult.setErrorCode("QAP_FAILURE");
                apiResult.setErrorMsg(e.getMessage());
            }
            // A sticky fire gets no reply here. onReceive answers its context with success once
            // listeners have received the event.
            if(!sticky){
                if(apiResult.isSuccess()){
                    callbackContext.success(apiResult);
                }else{
                    callbackContext.fail(apiResult);
                }
            }
        }
    }

    /**
     * Only the receiver is released. The listener and sticky maps keep their entries, and an
     * unregister failure is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if(receiver != null){
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                receiver = null;
            }
        }catch (Exception e){

        }
    }

    protected class ContainerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if(TextUtils.equals(getBroadcastAction(),intent.getAction())){

                    // A missing TYPE extra reads as 0, which is TYPE_FIRE.
                    int type = intent.getExtras().getInt(BROADCAST_ACTION_TYPE);

                    if(type == TYPE_FIRE){
                        String key = intent.getExtras().getString(BROADCAST_ACTION_KEY);
                        // Returns early only when the fire has no event name and nothing is
                        // listening. A named event with no listeners falls through and is ignored
                        // below, so any sticky entry for it stays stored.
                        if(TextUtils.isEmpty(key) && listeners.isEmpty()){
                            return;
                        }
                        List<CallbackContext> list = listeners.get(key);
                        if (list != null) {
                            JSONObject value = JSONObject.parseObject(intent.getStringExtra(BROADCAST_ACTION_VALUE));
                            // The lookup string is built before scope and name are added to the
                            // value, so a sticky fire matches the string fireEvent stored for it.
                            value.remove(BROADCAST_ACTION_KEY);
                            value.remove(BROADCAST_ACTION_TYPE);
                            CallbackContext stickyCallbackContext = stickyEvents.remove(value.toJSONString());
                            try {
                                // Tells other receivers on this action to drop their copy of the
                                // delivered sticky event, so a later notify does not fire it
                                // again. This instance also gets the message, after its own entry
                                // is already gone.
                                Intent intentRemove = new Intent(getBroadcastAction());
                                intentRemove.putExtra(BROADCAST_ACTION_TYPE,TYPE_REMOVE);
                                intentRemove.putExtra(BROADCAST_ACTION_VALUE,value.toJSONString());
                                LocalBroadcastManager.getInstance(AppEventApi.this.context).sendBroadcast(intentRemove);
                            }catch (Exception e){

                            }
                            // Every listener gets the same value object, with scope set to "app"
                            // and name set to the event name. A payload field called scope or name
                            // is therefore overwritten.
                            for (CallbackContext callbackContext : list) {
                                ApiResult result = new ApiResult();
                                value.put("scope","app");
                                value.put("name",key);
                                result.setData(value);
                                callbackContext.notify(result);
                            }
                            // The firing context is answered only after all listeners have been
                            // notified, and only by the instance that held the stored entry.
                            if(stickyCallbackContext != null){
                                stickyCallbackContext.success(new ApiResult());
                            }
                        }
                    }else if(type == TYPE_REMOVE){
                        JSONObject value = JSONObject.parseObject(intent.getStringExtra(BROADCAST_ACTION_VALUE));
                        value.remove(BROADCAST_ACTION_KEY);
                        value.remove(BROADCAST_ACTION_TYPE);
                        stickyEvents.remove(value.toJSONString());
                    }else{
                        // Notify branch: every stored sticky event whose JSON has the same event
                        // name is fired again with its original context. fireEvent puts under the
                        // same key, so the map gains no new entry during this loop.
                        String eventName = JSONObject.parseObject(intent.getStringExtra(BROADCAST_ACTION_VALUE)).getString(EVENT_KEY);
                        for(Map.Entry<String,CallbackContext> entry : stickyEvents.entrySet()){
                            if(TextUtils.equals(eventName,JSONObject.parseObject(entry.getKey()).getString(EVENT_KEY))){
                                fireEvent(entry.getKey(),entry.getValue());
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
