// Stand-in for the mini-app kit's plugin-info store (com.alibaba.triver.appinfo.core.PluginInfoCenter): the engine
// stand-in keeps no plugin infos, so there is no unused entry to clear.
package com.alibaba.triver.appinfo.core;

public class PluginInfoCenter {
    public static void clearUnusedCache(long unusedMillis) {
    }
}
