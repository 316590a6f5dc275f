/*
 * Static helpers that build BitmapDescriptor2 objects from a bitmap, a resource id or a view. Each
 * one looks up the MapFactory for the given SDK context and asks its static descriptor factory for
 * a MapBitmap. Every path returns null when no factory, static factory or MapBitmap is available.
 * Resource lookups can go through a shared LRU cache of soft-referenced bitmaps keyed by resource
 * id, gated by a config switch that is read once and memoised in bitmapCacheFlag.
 */
package app.map3;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;

import com.alibaba.ariver.commonability.map.sdk.api.MapFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import map.sdk.MapSDKFactoryProvider;
import app.cytedex.ConfigUtils;

import java.lang.ref.SoftReference;

public class BitmapDescriptors {
    /**
     * Holds at most 20 entries, since LruCache counts one per entry when sizeOf is not overridden.
     * The soft references can be cleared under memory pressure, so a cache hit may still yield a
     * null bitmap.
     */
    public static final LruCache<Integer, SoftReference<Bitmap>> bitmapCache = new LruCache(20);
    // -1 until the config switch has been read, then 1 (enabled) or 0 (disabled)
    public static int bitmapCacheFlag = -1;

    /**
     * Returns null when no MapFactory is found for the context; every from* method relies on this
     * to return null rather than throw.
     */
    public static BitmapDescriptorFactory2 getStaticFactory(MapSDKContext sdk) {
        MapFactory factory = MapSDKFactoryProvider.INSTANCE.getFactoryByContext(sdk);
        if (factory != null) {
            return factory.staticBitmapDescriptorFactory();
        }
        return null;
    }

    public static BitmapDescriptor2 fromBitmap(MapSDKContext sdk, Bitmap bitmap) {
        BitmapDescriptorFactory2 staticFactory = getStaticFactory(sdk);
        if (staticFactory != null) {
            MapBitmap m = staticFactory.fromBitmap(bitmap);
            if (m != null) {
                return new BitmapDescriptor2(m);
            }
        }
        return null;
    }

    public static boolean isBitmapCacheEnabled() {
        // The switch is read only on the first call, so later changes to the config are not seen
        // unless bitmapCacheFlag is reset to -1.
        if (bitmapCacheFlag == -1) {
            bitmapCacheFlag = ConfigUtils.getConfigBooleanOfIntString("ta_map_res_bmp_cache", true) ? 1 : 0;
        }
        return bitmapCacheFlag == 1;
    }

    public static BitmapDescriptor2 fromResource(MapSDKContext sdk, int resId) {
        BitmapDescriptorFactory2 staticFactory = getStaticFactory(sdk);
        if (staticFactory != null) {
            Bitmap cacheBitmap = null;
            boolean cacheEnabled = isBitmapCacheEnabled();
            if (cacheEnabled) {
                SoftReference<Bitmap> cache = (SoftReference) bitmapCache.get(Integer.valueOf(resId));
                if (cache != null) {
                    cacheBitmap = (Bitmap) cache.get();
                }
            }
            MapBitmap m;
            // A cache miss, a cleared soft reference and a recycled bitmap all fall back to
            // decoding the resource, because a recycled Bitmap cannot be drawn and must not reach
            // fromBitmap.
            if (cacheBitmap == null || cacheBitmap.isRecycled()) {
                m = staticFactory.fromResource(resId);
                if (m != null) {
                    if (cacheEnabled) {
                        // keep a copy so later lookups of the same resource skip decoding
                        Bitmap b = m.getBitmap();
                        if (b != null) {
                            // The entry comes from Bitmap.createBitmap(b) rather than from m, so
                            // the cache holds only a Bitmap and never the MapBitmap itself.
                            bitmapCache.put(Integer.valueOf(resId), new SoftReference(Bitmap.createBitmap(b)));
                        }
                    }
                    return new BitmapDescriptor2(m);
                }
            } else {
                // On a hit, the cached bitmap is wrapped again through fromBitmap, so each call
                // still gets its own MapBitmap and BitmapDescriptor2.
                m = staticFactory.fromBitmap(cacheBitmap);
                if (m != null) {
                    return new BitmapDescriptor2(m);
                }
            }
        }
        return null;
    }

    public static BitmapDescriptor2 fromView(MapSDKContext sdk, View view) {
        BitmapDescriptorFactory2 staticFactory = getStaticFactory(sdk);
        if (staticFactory != null) {
            MapBitmap m = staticFactory.fromView(view);
            if (m != null) {
                return new BitmapDescriptor2(m);
            }
        }
        return null;
    }
}
