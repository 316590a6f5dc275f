// Stand-in for the Weex engine's module manager (com.taobao.weex.bridge.WXModuleManager): module objects made for
// an instance, kept by instance id until the instance goes.
package com.taobao.weex.bridge;

import com.taobao.weex.common.WXModule;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXModuleManager {
    private static final Map<String, List<WXModule>> INSTANCE_MODULES = new ConcurrentHashMap<>();

    public static void destroyInstanceModules(String instanceId) {
        if (instanceId != null) {
            INSTANCE_MODULES.remove(instanceId);
        }
    }
}
