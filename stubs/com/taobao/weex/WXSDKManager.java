// Stand-in for the Weex engine's instance manager (com.taobao.weex.WXSDKManager): the live page instances by id.
package com.taobao.weex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Only live instances by id; Weex's manager also holds adapters and bridges.
 */
public class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();

    private final Map<String, WXSDKInstance> instances = new ConcurrentHashMap<>();

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    void register(WXSDKInstance instance) {
        instances.put(instance.getInstanceId(), instance);
    }

    void unregister(WXSDKInstance instance) {
        instances.remove(instance.getInstanceId());
    }

    public WXSDKInstance getSDKInstance(String instanceId) {
        return instanceId == null ? null : instances.get(instanceId);
    }
}
