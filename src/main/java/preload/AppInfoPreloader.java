package preload;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App info a widget's host already has (its meta info), kept by app id and version so the launch
 * need not ask for it again.
 */
public class AppInfoPreloader {
    private static final Map<String, String> PRELOADED = new ConcurrentHashMap<>();

    /** Keeps the meta info; true when it was taken. */
    public static boolean preloadAppInfo(String appId, String version, String metaInfo) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(metaInfo)) {
            return false;
        }
        PRELOADED.put(appId + "_" + version, metaInfo);
        return true;
    }
}
