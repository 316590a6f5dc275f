/*
 * Resolves a fixed set of Apollo media classes once, caches them by name, and initializes the
 * Apollo library before any of them are handed out. The first call to getApolloClass tries the
 * app's own class loader, then falls back to a dex class loader built from a jar in the plugin's
 * so directory. It then points Apollo at that directory and runs its global initialization through
 * reflection. Later calls only read the cache, so a name that failed to resolve keeps returning
 * null.
 */
package com.uc.media.mse;

import android.content.Context;
import android.util.Log;

import com.uc.media.util.DexLoader;
import com.uc.media.util.MediaLog;
import com.uc.media.util.PluginInfo;
import com.uc.media.util.ReflectionUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Vector;

import org.chromium.base.CommandLine;
import org.chromium.base.ContextProvider;
import org.chromium.base.global_settings.GlobalSettings;

abstract class ApolloClassResolver {
    /**
     * Set after the first attempt whatever its outcome, so later calls never repeat the load or
     * initialization.
     */
    private static boolean initialized;

    /**
     * Maps a fully qualified class name to its loaded Class; it may hold only part of the set when
     * loading stopped midway.
     */
    private static HashMap classCache = new HashMap();
    private static Vector classNames = new Vector();

    public static Class getApolloClass(String name) {
        Class classOfApollo = null;

        if (!initialized) {
            // Stays true unless every step below succeeds; the do/while(false) lets each failure
            // break out before it is cleared.
            boolean usingSystemPlayer = true;

            classNames.add("com.UCMobile.Apollo.MediaCodec");
            classNames.add("com.UCMobile.Apollo.MediaCodec$BufferInfo");
            classNames.add("com.UCMobile.Apollo.codec.MediaFormat");
            classNames.add("com.UCMobile.Apollo.Apollo");
            classNames.add("com.UCMobile.Apollo.Global");
            classNames.add("com.UCMobile.Apollo.MediaPlayer");

            do {
                // The plugin name comes from global settings first, and from the command-line
                // switch of the same key only when the setting is empty; with neither, nothing is
                // loaded.
                String plugin = GlobalSettings.getStringSettingByKey("crsp_mpplgs");
                if (plugin.isEmpty()) {
                    plugin = CommandLine.getInstance().getSwitchValue("crsp_mpplgs");
                    if (plugin == null || plugin.isEmpty()) {
                        MediaLog.println(Log.ERROR, "ucmedia", "Can not find MediaPlayerPlugin('crsp_mpplgs'), " +
                                "Maybe should set WebSetting --> Use Apollo");
                        break;
                    }
                }
                Context context = ContextProvider.getApplicationContext();
                PluginInfo pluginInfo = PluginInfo.create(context, plugin);

                boolean successful = true;
                // First pass uses the current class loader; one missing class abandons the pass
                // and falls through to loading from a dex file.
                for (Object obj : classNames) {
                    String clsName = (String) obj;
                    try {
                        classOfApollo = Class.forName(clsName);
                        classCache.put(clsName, classOfApollo);
                    } catch (Exception e) {
                        MediaLog.println(Log.ERROR, "ucmedia",
                                "Found class " + clsName + " exception: " + e);
                        successful = false;
                        break;
                    }
                }

                if (!successful) {
                    String dexFilePath;
                    // Prefers ucmedia_plugins_apollo.jar in the plugin's so directory;
                    // apollo_sdk_fullrelease.jar is tried only if dexPath is still empty
                    // afterward, and if that is absent too, resolution gives up.
                    String dexFile = pluginInfo.soDir + "ucmedia_plugins_apollo.jar";
                    if (new File(dexFile).exists()) {
                        pluginInfo.dexPath = dexFile;
                    } else {
                        MediaLog.println(Log.ERROR, "ucmedia", "ucmedia_plugins_apollo.jar not found!");
                    }
                    // Reset so the outcome now depends only on the dex-based load below.
                    successful = true;

                    if (pluginInfo.dexPath.isEmpty()) {
                        dexFile = pluginInfo.soDir + "apollo_sdk_fullrelease.jar";
                        if (!new File(dexFile).exists()) {
                            MediaLog.println(Log.ERROR, "ucmedia", "apollo_sdk_fullrelease.jar not found!");
                            break;
                        }

                        pluginInfo.dexPath = dexFile;
                    }

                    // odex 缓存目录位于应用数据目录下
                    String odexDir = "";
                    try {
                        // If the data directory cannot be read, an empty odexDir is passed on to
                        // the loader.
                        odexDir = context.getApplicationInfo().dataDir + "/cache";
                    } catch (Exception e) {
                        MediaLog.println(Log.ERROR, "ucmedia", "exception: " + e);
                    }

                    MediaLog.log("ucmedia", "Load dex, dexPath: " + pluginInfo.dexPath +
                            ", odexDir: " + odexDir + ", soDir: " + pluginInfo.soDir);
                    dexFilePath = pluginInfo.dexPath;
                    ClassLoader cl = DexLoader.createClassLoader(dexFilePath, odexDir, pluginInfo.soDir);
                    if (cl != null) {
                        for (Object obj : classNames) {
                            String clsName = (String) obj;
                            try {
                                // Classes from the dex overwrite any entries the first pass
                                // cached; a failure here leaves earlier names cached and the rest
                                // absent.
                                classOfApollo = cl.loadClass(clsName);
                                classCache.put(clsName, classOfApollo);
                            } catch (Exception e) {
                                MediaLog.println(Log.ERROR, "ucmedia",
                                        "Load class " + clsName + " exception: " + e);
                                successful = false;
                                break;
                            }
                        }
                    } else {
                        MediaLog.println(Log.ERROR, "ucmedia",
                                "load dex failed - " + pluginInfo.dexPath);
                        successful = false;
                    }
                }

                if (successful) {
                    try {
                        // A failure to find or call setLoadLibraryFromAppLibPath is only logged
                        // and does not stop initialization.
                        Method method = ReflectionUtils.getMethod((Class) classCache.get("com.UCMobile.Apollo.Apollo"),
                                "setLoadLibraryFromAppLibPath", boolean.class);
                        method.invoke(null, false);
                    } catch (Exception e) {
                        MediaLog.println(Log.ERROR, "ucmedia",
                                "getMethod setLoadLibraryFromAppLibPath : " + e);
                    }

                    // 以 false 调用 Apollo 类的 static 方法
                    ReflectionUtils.invokeStatic(void.class, (Class) classCache.get("com.UCMobile.Apollo.Apollo"),
                            new Object[]{false});

                    // 设置 com.UCMobile.Apollo.Global.gApolloSoPath
                    Field globalSoPath = ReflectionUtils.getField((Class) classCache.get("com.UCMobile.Apollo.Global"),
                            "gApolloSoPath");
                    // If the so path cannot be set, resolution stops here and usingSystemPlayer
                    // stays true.
                    try {
                        globalSoPath.set(null, pluginInfo.soDir);
                    } catch (Exception e) {
                        break;
                    }

                    // 初始化
                    try {
                        Method method = ReflectionUtils.getMethod((Class) classCache.get("com.UCMobile.Apollo.MediaPlayer"),
                                "globalInitialization", Context.class);
                        // A false result aborts, but an exception from the lookup or the call is
                        // only logged and still reaches the success path below.
                        boolean result = (boolean) method.invoke(null, context);
                        if (!result) {
                            MediaLog.println(Log.ERROR, "ucmedia", "Apollo init failed!");
                            break;
                        }
                        MediaLog.println(Log.ERROR, "ucmedia", "Apollo init sucess!");
                    } catch (Exception e) {
                        MediaLog.println(Log.ERROR, "ucmedia",
                                "getMethod globalInitialization : " + e);
                    }
                } else {
                    break;
                }

                // Reached only when the classes loaded, the so path was set and
                // globalInitialization did not return false.
                usingSystemPlayer = false;
            } while (false);

            if (usingSystemPlayer) {
                classNames.add("com.UCMobile.Apollo.MediaCodec");
                classNames.add("com.UCMobile.Apollo.MediaCodec$BufferInfo");
                classNames.add("com.UCMobile.Apollo.codec.MediaFormat");
                classNames.add("com.UCMobile.Apollo.Apollo");
                classNames.add("com.UCMobile.Apollo.Global");
                classNames.add("com.UCMobile.Apollo.MediaPlayer");
            }

            initialized = true;
        }

        // Returns null for any name outside the six, or one that failed to load.
        return (Class) classCache.get(name);
    }
}
