/*
 * Registers the privacy authorization plugins with Weex and then WindVane. Each registration
 * catches any Throwable and only logs it, so a failure in one never stops the other or reaches the
 * caller.
 */
package app.privacy;

import com.alibaba.wireless.aliprivacyext.plugins.ApWeexModule;

import privacycore.Logger;

/**
 * 隐私授权，框架插件注册管理
 */
public class PrivacyPluginManager {

    public static void registerPlugins() {
        registerWeexPlugin();
        registerWindVanePlugin();
    }

    public static void registerWeexPlugin() {
        try {
            ApWeexModule.registerSelf();
        } catch (Throwable e) {
            Logger.e("ApPluginManager", "register weex plugin failed");
        }
    }

    public static void registerWindVanePlugin() {
        try {
            WindVanePrivacyPlugin.registerSelf();
        } catch (Throwable e) {
            Logger.e("ApPluginManager", "register WindWane plugin failed");
        }
    }
}
