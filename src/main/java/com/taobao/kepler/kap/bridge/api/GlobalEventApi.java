/*
 * Broadcasts named global events through one fixed LocalBroadcastManager action and delivers them
 * to callbacks registered by addListener. addListener registers the inner receiver lazily and
 * keeps each callback alive under its event name. fireEvent broadcasts the parsed params with the
 * event name as an extra and answers at once. The receiver looks up the callbacks for that name
 * and notifies each with the payload plus scope "global" and the name. onDestroy unregisters the
 * receiver, and removeListener does so only when no listener remains.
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
import com.taobao.kepler.kap.utils.QapLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalEventApi extends BaseApiPlugin{

    public static final String CLASS_NAME = "QAPGlobalEventCenter";

    public static final String BROADCAST_ACTION_PREFIX = "com.taobao.qianniu.qap.broadcast.action_global";
    public static final String BROADCAST_ACTION_KEY = "com.taobao.qianniu.qap.broadcast.key";
    public static final String BROADCAST_ACTION_VALUE = "com.taobao.qianniu.qap.broadcast.value";
    public static final String RESULT_EVENT = "onResultEvent";
    public static final String EVENT_KEY = "event";
    public static final String EVENT_DATA = "info";

    private final String pluginName = "GlobalEventApi";
    /**
     * Maps an event name to its callbacks in the order they were added. Duplicates are kept and
     * notified once per entry.
     */
    private Map<String,List<CallbackContext>> listeners = new HashMap<String, List<CallbackContext>>();

    protected ContainerBroadcastReceiver receiver = null;

    @QAPPluginAnno(runOnUIThread = true)
    public void addListener(String params, CallbackContext callBackContext){
        try {
            JSONObject jsonObject = JSONObject.parseObject(params);
            String eventName = jsonObject.getString(EVENT_KEY);
            // The receiver exists only while listeners do, so an instance with no listeners
            // broadcasts its fires but never receives them back.
            if(receiver == null){
                synchronized (this){
                    if(receiver == null){
                        receiver = new ContainerBroadcastReceiver();
                    }
                    LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                            new IntentFilter(BROADCAST_ACTION_PREFIX));
                }
            }
            List<CallbackContext> list = listeners.get(eventName);
            if (list == null){
                list = new ArrayList<CallbackContext>();
            }
            list.add(callBackContext);
            listeners.put(eventName,list);
            // Keep-alive is set before success so the callback can still be reached by the later
            // notify calls from onReceive.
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
        // Empty params clear every listener. Otherwise every callback of the named event is
        // removed at once, since the params name only the event and not a single callback.
        if (TextUtils.isEmpty(params)) {
            listeners.clear();
        } else {
            JSONObject jsonObject = JSONObject.parseObject(params);
            String eventName = jsonObject.getString(EVENT_KEY);
            listeners.remove(eventName);
        }
        if(listeners.isEmpty() && receiver != null){
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
        callBackContext.success(new ApiResult());
    }

    public void fireEvent(String params, CallbackContext callbackContext) {
        ApiResult apiResult = new ApiResult();
        // Params of 1,048,576 characters or more fail with QAP_INVALID_PARAM before anything is
        // parsed or broadcast.
        if (params.length() >= 1024 * 1024) {
            apiResult.setErrorCode("QAP_INVALID_PARAM");
            apiResult.setErrorMsg("参数超过1M");
            callbackContext.fail(apiResult);
        } else {
            JSONObject jsonObject = JSONObject.parseObject(params);
            String eventName = jsonObject.getString(EVENT_KEY);
            try {
                Intent intent = new Intent(BROADCAST_ACTION_PREFIX);
                intent.putExtra(BROADCAST_ACTION_KEY,eventName);
                intent.putExtra(BROADCAST_ACTION_VALUE,jsonObject.toJSONString());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } catch (Exception e) {
                apiResult.setErrorCode("QAP_FAILURE");
                apiResult.setErrorMsg(e.getMessage());
            }
            // Success only means the broadcast was sent. It says nothing about whether any
            // listener received the event.
            if(apiResult.isSuccess()){
                callbackContext.success(apiResult);
            }else{
                callbackContext.fail(apiResult);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if(receiver != null){
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                receiver = null;
            }
        }catch (Exception e){
            // The failure is logged with the plugin id, and the listener map keeps its entries.
            QapLog.error(host.getPluginId(),"Unregister receiver failed:",e);
        }
    }

    protected class ContainerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if(TextUtils.equals(BROADCAST_ACTION_PREFIX,intent.getAction())){
                    String key = intent.getExtras().getString(BROADCAST_ACTION_KEY);
                    // Returns early only for an unnamed event with no listeners at all. A named
                    // event with no matching list is skipped below.
                    if(TextUtils.isEmpty(key) && listeners.isEmpty()){
                        return;
                    }
                    List<CallbackContext> list = listeners.get(key);
                    if (list != null) {
                        JSONObject value = JSONObject.parseObject(intent.getStringExtra(BROADCAST_ACTION_VALUE));
                        // Each listener gets the same value object, with scope set to "global" and
                        // name set to the event name, overwriting any payload fields with those
                        // names.
                        for (CallbackContext callbackContext : list) {
                            ApiResult result = new ApiResult();
                            value.put("scope","global");
                            value.put("name",key);
                            result.setData(value);
                            callbackContext.notify(result);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as an unparsable payload, is logged, and listeners not yet
                // notified for that event are skipped.
                QapLog.error(host.getPluginId(),"onReceive broadcast encountered exception:",e);
            }
        }
    }
}
