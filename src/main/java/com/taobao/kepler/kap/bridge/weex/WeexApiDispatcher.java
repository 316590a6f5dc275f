package com.taobao.kepler.kap.bridge.weex;

import com.taobao.kepler.kap.bridge.ApiPluginManager;
import com.taobao.kepler.kap.bridge.RequestContext;
import com.taobao.weex.WXSDKInstance;

import java.util.HashMap;

/**
 * Entry point for weex API calls. Keeps one ApiPluginManager per weex instance id, so all calls
 * from the same instance share one manager and its plugins.
 */
public class WeexApiDispatcher {
    /**
     * Keyed by instance id. Nothing in this class removes entries; the map itself is handed out by
     * getApiPluginMangerPool.
     */
    private static final HashMap<String, ApiPluginManager> pluginManagerPool = new HashMap<String, ApiPluginManager>();

    public static HashMap<String, ApiPluginManager> getApiPluginMangerPool() { return pluginManagerPool; }

    /**
     * weex调用api入口
     * @param instance weex实例
     * @param className 类名
     * @param methodName 方法名
     * @param params 参数json格式
     * @param successCallbackId weex回调函数标识符，与weex进行通信使用
     * @param failCallbackId 失败回调函数标识符
     * @param notifyCallbackId 通知回调函数标识符
     */
    public static Object callApiPlugin(WXSDKInstance instance, String className, String methodName, String params, String successCallbackId, String failCallbackId, String notifyCallbackId) {
        RequestContext request = new RequestContext();
        request.params = params;
        request.methodName = methodName;
        request.className = className;
        request.useWV = true;

        new StringBuilder(128)
                .append("received weex api call instanceId:")
                .append(instance.getInstanceId())
                .append(" class:")
                .append(className)
                .append(" methodName:")
                .append(methodName);


        // Success, fail and notify ids come from weex. Any of them may be empty, in which case
        // that outcome is not reported.
        WeexCallbackContext callback = new WeexCallbackContext(instance.getInstanceId(), successCallbackId, failCallbackId, notifyCallbackId);
        // marks the call as coming from weex
        callback.setFrom(1);

        ApiPluginManager manager;
        // The first call from an instance creates and stores its manager; later calls reuse the
        // stored one.
        if (pluginManagerPool.get(instance.getInstanceId()) == null) {
            manager = new ApiPluginManager();
            pluginManagerPool.put(instance.getInstanceId(), manager);
        } else {
            manager = pluginManagerPool.get(instance.getInstanceId());
        }

        // Returns whatever the manager returns. Results that arrive later go through the weex
        // callbacks.
        return manager.callApiPlugin(request, callback, instance.getContext());
    }

    /**
     * weex同步调用api入口
     * @param instance weex实例
     * @param className 类名
     * @param methodName 方法名
     * @param params 参数json格式
     */
    public static Object callApiPlugin(WXSDKInstance instance, String className, String methodName, String params) {
        RequestContext request = new RequestContext();
        request.params = params;
        request.methodName = methodName;
        request.className = className;
        request.useWV = true;

        new StringBuilder(128)
                .append("received weex api sync call instanceId:")
                .append(instance.getInstanceId())
                .append(" class:")
                .append(className)
                .append(" methodName:")
                .append(methodName);

        ApiPluginManager manager;
        if (pluginManagerPool.get(instance.getInstanceId()) == null) {
            manager = new ApiPluginManager();
            pluginManagerPool.put(instance.getInstanceId(), manager);
        } else {
            manager = pluginManagerPool.get(instance.getInstanceId());
        }

        // The plugins' methods all take a callback; this one has no callback ids, so the only
        // result the caller sees is what callApiPlugin returns.
        return manager.callApiPlugin(request, new WeexCallbackContext(instance.getInstanceId(), null, null, null), instance.getContext());
    }
}
