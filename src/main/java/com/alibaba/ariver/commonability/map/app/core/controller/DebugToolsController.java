/*
 * Gates map debug tooling behind a single flag and, when it is on, traces each container lifecycle
 * and view callback to RVLogger. The flag starts false and is set only in onCreate, when the app
 * reports debug and the config enables debug tools; every other hook reads it, so onCreate must
 * run first or those hooks stay inert. Each hook returns true when debug is off and false after
 * logging. DebugLogController calls isEnabled and sendDebugMessage to pass log entries here, where
 * they are wrapped with an action type and timestamp into an android Message.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class DebugToolsController extends BaseController {

    /**
     * Action types carried under KEY_ACTION_TYPE; debugLogger is the one DebugLogController uses
     * for forwarded log entries.
     */
    public static final String ACTION_DEBUG_LOGGER = "debugLogger";
    
    public static final String ACTION_RENDER_CHANGE = "renderChange";
    
    /**
     * Keys of the envelope bundle built by sendDebugMessage(String, Bundle): the action type, the
     * caller's bundle and the send time in epoch milliseconds.
     */
    public static final String KEY_ACTION_PARAM = "actionParam";
    public static final String KEY_ACTION_TIME = "actionTime";
    public static final String KEY_ACTION_TYPE = "actionType";
    
    // Whether debug features enabled
    public boolean debugEnabled;

    public DebugToolsController(H5MapContainer mapContainer) {
        super(mapContainer);
    }
    
    public boolean afterGetView(int containerId, int viewId, Map<String, String> params) {
        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        RVLogger.d("RVEmbedMapView", "DebugToolsController.afterGetView");
        return false;
    }
    
    public boolean afterRestoreView(int containerId, int viewId, Map<String, String> params) {
        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        RVLogger.d("RVEmbedMapView", "DebugToolsController.afterRestoreView");
        return false;
    }

    public boolean getView(int containerId, int viewId, Map<String, String> params) {
        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        RVLogger.d("RVEmbedMapView", "DebugToolsController.getView");
        return false;
    }
    
    public boolean onAttached() {
        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        RVLogger.d("RVEmbedMapView", "DebugToolsController.onAttached");
        return false;
    }
    
    public boolean onCreate() {
        // Both conditions must hold; nothing in this class sets the flag back to false, so once on
        // it stays on for this controller.
        if (mapContainer.appInfoController.isDebug() 
                && mapContainer.configController.isDebugToolsEnabled()) {
            debugEnabled = true;
        }

        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        RVLogger.d("RVEmbedMapView", "DebugToolsController.onCreate");
        return false;
    }
    
    public boolean onDestroy() {
        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        RVLogger.d("RVEmbedMapView", "DebugToolsController.onDestroy");
        return false;
    }
    
    public boolean onDetached() {
        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        RVLogger.d("RVEmbedMapView", "DebugToolsController.onDetached");
        return false;
    }

    public boolean onPause() {
        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        RVLogger.d("RVEmbedMapView", "DebugToolsController.onPause");
        return false;
    }
    
    public boolean onReceivedMessage(String message, JSONObject data) {
        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        RVLogger.d("RVEmbedMapView", "DebugToolsController.onReceivedMessage: "
                + message);
        return false;
    }
    
    public boolean onReceivedRender(JSONObject content) {
        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        RVLogger.d("RVEmbedMapView", "DebugToolsController.onReceivedRender");
        return false;
    }
    
    public boolean onResume() {
        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        RVLogger.d("RVEmbedMapView", "DebugToolsController.onResume");
        return false;
    }
    
    public boolean restoreView(int containerId, int viewId, Map<String, String> params) {
        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        RVLogger.d("RVEmbedMapView", "DebugToolsController.restoreView");
        return false;
    }
    
    /**
     * Builds an envelope for the caller's bundle, for example a debugLogger entry becomes
     * actionType debugLogger, actionParam holding LEVEL, TAG and MSG, and actionTime now; it is
     * then placed in a new Message and passed to the Message overload, whose result is returned.
     */
    public boolean sendDebugMessage(String type, Bundle param) {
        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        Bundle data = new Bundle();
        data.putString(KEY_ACTION_TYPE, type);
        // Bundle is Parcelable, so the caller's bundle is nested as one value rather than merged
        // into the envelope's own keys.
        data.putParcelable(KEY_ACTION_PARAM, param);
        data.putLong(KEY_ACTION_TIME, System.currentTimeMillis());

        Message message = new Message();
        message.setData(data);
        return sendDebugMessage(message);
    }
    
    /**
     * Final stop for sent messages: when enabled it only logs the Message to RVLogger and returns
     * false.
     */
    public boolean sendDebugMessage(Message message) {
        // do nothing if debug disabled
        if (!debugEnabled) {
            return true;
        }
        
        RVLogger.d("RVEmbedMapView", "DebugToolsController.sendMessage: " + message);
        return false;
    }
    
    /**
     * Lets callers such as DebugLogController skip building a bundle when debug is off.
     */
    public boolean isEnabled() {
        return debugEnabled;
    }
    
}
