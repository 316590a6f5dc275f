/*
 * Caches, once per process, whether the "wvEnableImagePrefetch" feature switch is on. It uses
 * double-checked locking on a volatile Boolean, so only the first callers take the class lock and
 * later calls read sValue directly.
 */
package android.taobao.windvane.export.network;

import android.content.Context;

import com.taobao.android.ab.api.ABGlobal;
import com.taobao.android.riverlogger.RVLLevel;

import lib.mobile.base.log.LogHelper;

public class ImagePrefetchExp {
    public static volatile Boolean sValue;

    public static boolean enableWVImagePrefetch(Context context) {
        if (sValue != null) {
            return sValue;
        }
        synchronized (ImagePrefetchExp.class) {
            if (sValue != null) {
                return sValue;
            }
            try {
                sValue = ABGlobal.isFeatureOpened(context, "wvEnableImagePrefetch");
            } catch (Throwable throwable) {
                // A failed lookup is cached as false, so it is never retried.
                sValue = false;
                LogHelper.log(RVLLevel.Error, "WindVane/Image", "get wvEnableImagePrefetch error" + throwable.getMessage());
            }
            return sValue;
        }
    }
}
