// Stand-in for the Weex engine (com.taobao.weex.WXSDKEngine): no JS engine here; registered
// services and modules are kept by name and a reload has nothing to restart.
package com.taobao.weex;

import android.content.Context;
import android.util.Log;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKEngine {
    private static final String TAG = "WXSDKEngine";
    private static final Map<String, String> SERVICES = new ConcurrentHashMap<>();
    private static final Map<String, Class<? extends WXModule>> MODULES = new ConcurrentHashMap<>();

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        if (name == null || moduleClass == null) {
            throw new WXException("module name or class is null");
        }
        MODULES.put(name, moduleClass);
        return true;
    }

    /**
     * All three reload overloads only log in this stub, unlike Weex, where a reload restarts the
     * JS framework and its bridge.
     */
    public static void reload() {
        Log.d(TAG, "reload");
    }

    public static void reload(Context context, boolean remoteDebug) {
        Log.d(TAG, "reload remoteDebug=" + remoteDebug);
    }

    public static void reload(Context context, String framework, boolean remoteDebug) {
        Log.d(TAG, "reload with framework, remoteDebug=" + remoteDebug);
    }

    public static boolean registerService(String name, String serviceScript, Map<String, String> options) {
        if (name == null || serviceScript == null) {
            return false;
        }
        SERVICES.put(name, serviceScript);
        return true;
    }

    public static boolean unRegisterService(String name) {
        return name != null && SERVICES.remove(name) != null;
    }
}
