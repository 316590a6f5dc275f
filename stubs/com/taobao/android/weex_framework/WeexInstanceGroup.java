// Stand-in for the Weex 2 engine's instance group (com.taobao.android.weex_framework.WeexInstanceGroup): one main
// context and app instances made in it, kept by instance id. No JS engine runs here: scripts and events sent to an
// instance are logged, nothing renders, so no first-screen data comes back; listeners and platform views given to it
// are not kept, as nothing would call or draw them.
package com.taobao.android.weex_framework;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Main and app instances take ids from one process-wide counter starting at 1, so ids never repeat
 * across groups. Only app instances are stored, so getAppInstance gives null for a main id, an
 * unknown id, or an id after onDestroy. An app instance falls back to the group's context when no
 * activity is given. Pause, resume, surface and image calls do nothing.
 */
public class WeexInstanceGroup {
    private static final String TAG = "WeexInstanceGroup";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public interface EngineListener {
        void onDebugURLNotFound(String url);

        void onException(String type, String message, int instanceId);

        void onInstanceCreated(int instanceId);
    }

    public interface JSExceptionListener {
        void onJSException(int instanceId, int exceptionId, String errMsg);
    }

    public interface JSLogListener {
        void onLog(String content, int instanceId);
    }

    private final Context context;
    private final Map<Integer, MUSDKInstance> appInstances = new ConcurrentHashMap<>();

    public WeexInstanceGroup(Context context) {
        this.context = context;
    }

    public int createMainInstance(Map<String, Object> weexOptions, Map<String, Object> configOptions) {
        return NEXT_ID.getAndIncrement();
    }

    public int createAppInstance(FragmentActivity activity, int mainInstanceId, String bundleUrl, Map<String, Object> globalParam,
                                 MUSInstanceConfig config, Map<String, Object> weexOptions, Map<String, Object> configOptions) {
        int id = NEXT_ID.getAndIncrement();
        appInstances.put(id, new MUSDKInstance(activity != null ? activity : context));
        return id;
    }

    public MUSDKInstance getAppInstance(int instanceId) {
        return appInstances.get(instanceId);
    }

    public void executeInMainInstance(int instanceId, byte[] script, String name, Map<String, Object> options) {
        Log.d(TAG, "main " + instanceId + ": " + name + " (" + (script == null ? 0 : script.length) + " bytes) not run, no JS engine");
    }

    public void executeInAppInstance(int instanceId, byte[] script, String name, Map<String, Object> options) {
        Log.d(TAG, "app " + instanceId + ": " + name + " (" + (script == null ? 0 : script.length) + " bytes) not run, no JS engine");
    }

    public void fireGlobalEvent(int instanceId, String event, Object... args) {
        Log.d(TAG, "event " + event + " to " + instanceId);
    }

    public void registerPlatformView(int instanceId, String name, Class<?> viewClass) {
    }

    public void setEngineListener(int instanceId, EngineListener listener) {
    }

    public void setJSExceptionListener(int instanceId, JSExceptionListener listener) {
    }

    public void setJSLogListener(int instanceId, JSLogListener listener) {
    }

    public void removeEngineListener(int instanceId) {
    }

    public void removeJSExceptionListener(int instanceId) {
    }

    public void removeJSLogListener(int instanceId) {
    }

    /** Nothing has drawn, so there is no first-screen data. */
    public Map<String, String> getFirstScreenInfo(int instanceId) {
        return new HashMap<>();
    }

    public void onPause(int instanceId) {
    }

    public void onResume(int instanceId) {
    }

    public void validRenderSurface(int instanceId) {
    }

    public void invalidRenderSurface(int instanceId) {
    }

    public void recoverImages(int instanceId) {
    }

    public void clearImageCache(int instanceId) {
    }

    public void onDestroy(int instanceId) {
        appInstances.remove(instanceId);
    }
}
