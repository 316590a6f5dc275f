// Stand-in for the mini-app runtime's module registry (com.taobao.windmill.rt.module.WMLModuleManager):
// the modules registered at run time, by name (none until registered).
package com.taobao.windmill.rt.module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WMLModuleManager {
    public static final Map<String, Object> sWindmillAvailableModules = new ConcurrentHashMap<>();
}
