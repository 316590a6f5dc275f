// Stand-in for WindVane's WVPluginManager: the table of JS-bridge plugin classes by name.
package android.taobao.windvane.jsbridge;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WVPluginManager {
    private static final Map<String, Class<? extends WVApiPlugin>> plugins = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> aliases = new ConcurrentHashMap<>();

    public static void registerPlugin(String name, Class<? extends WVApiPlugin> clazz) {
        registerPlugin(name, clazz, true);
    }

    public static void registerPlugin(String name, Class<? extends WVApiPlugin> clazz, boolean replace) {
        if (name == null || clazz == null) {
            return;
        }
        if (replace || !plugins.containsKey(name)) {
            plugins.put(name, clazz);
        }
    }

    public static void unregisterPlugin(String name) {
        plugins.remove(name);
    }

    public static Class<? extends WVApiPlugin> getPluginClass(String name) {
        return name == null ? null : plugins.get(name);
    }

    /** New instance of the plugin registered under name, or null. */
    public static WVApiPlugin createPlugin(String name) {
        Class<? extends WVApiPlugin> clazz = getPluginClass(name);
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /** Registers a plugin method alias: a call to alias/aliasMethod goes to name/method. */
    public static void registerAlias(String alias, String aliasMethod, String name, String method) {
        Map<String, String> target = new HashMap<>();
        target.put("name", name);
        target.put("method", method);
        aliases.put(alias + "::" + aliasMethod, target);
    }

    /** The original name and method behind an alias, or null when there is none. */
    public static Map<String, String> getOriginalPlugin(String name, String method) {
        return aliases.get(name + "::" + method);
    }
}
