package preload;

import android.text.TextUtils;

/**
 * App info a widget's host already has (its meta info): the launch reports whether it came with it.
 */
public class AppInfoPreloader {

    /** True when the meta info can be taken (an app id and meta info are both given). */
    public static boolean preloadAppInfo(String appId, String version, String metaInfo) {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(metaInfo);
    }
}
