/*
 * Static helpers that send expose and click tracking events for map features to the span tracker
 * held by MapSDKFactories. Each call first requires a non-null context and a non-empty seed id,
 * then fetches the tracker. When the tracker is null or is an InvocationHandler, nothing is sent;
 * otherwise the event goes out with the fixed object id WalletFrame. Every exception is logged and
 * swallowed, so callers never see a failure. The MapLogParams overloads unpack the params and
 * delegate to the three-argument forms.
 */
package app.maplog;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.commonability.map.api.log.RVMapSpmTracker;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import mapsdk.MapSDKFactories;

import java.lang.reflect.InvocationHandler;
import java.util.Map;

/**
 * 一个convenient wrapper class 以帮助 record spm info from map js api
 */
public class MapLogger {
    public static final String TAG = "MapLogger";
    public static void expose(Context context, String seedId, Map<String, String> params) {
        // A null context or an empty seed id silently skips the event.
        if (context != null && !TextUtils.isEmpty(seedId)) {
            try {
                {
                    RVMapSpmTracker tracker = MapSDKFactories.INSTANCE.mapSpmTracker.get();
                    // No event is sent on this branch.
                    if (tracker == null || (tracker instanceof InvocationHandler)) {
                        RVMonitor monitor = MapSDKFactories.INSTANCE.monitor.get();
                    } else {
                        final String objectId = "WalletFrame";
                        tracker.expose(context, seedId, objectId, params);
                    }
                }
            } catch (Exception err) {
                // Logged and not rethrown, so tracking errors never reach the map code calling in.
                RVLogger.e(TAG, err);
                // swallow
            }
        }
    }

    /**
     * Follows the same guards and tracker checks as expose, but calls tracker.click.
     */
    public static void click(Context context, String seedId, Map<String, String> params) {
        if (context != null && !TextUtils.isEmpty(seedId)) {
            try {
                {
                    RVMapSpmTracker tracker = MapSDKFactories.INSTANCE.mapSpmTracker.get();
                    if (tracker == null || (tracker instanceof InvocationHandler)) {
                        RVMonitor monitor = MapSDKFactories.INSTANCE.monitor.get();
                    } else {
                        final String objectId = "WalletFrame";
                        tracker.click(context, seedId, objectId, params);
                    }
                }
            } catch (Exception err) {
                RVLogger.e(TAG, err);
                // swallow
            }
        }
    }

    /**
     * Null params are ignored; otherwise the context, seed id and extras are passed through
     * unchanged.
     */
    public static void expose(MapLogParams params) {
        if (params != null) {
            expose(params.context, params.seedId, params.extras);
        }
    }

    public static void click(MapLogParams params) {
        if (params != null) {
            click(params.context, params.seedId, params.extras);
        }
    }
}
