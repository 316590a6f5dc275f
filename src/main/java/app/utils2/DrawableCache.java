/*
 * Keeps a process-wide LruCache of drawables keyed by id. The cache holds one entry, so each new
 * id evicts the previous drawable. Adding is skipped, and getDrawable returns null, when the id is
 * empty or CommonUtils.closePreloadBrandZone() is true.
 */
package app.utils2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;

import com.alibaba.triver.utils.CommonUtils;

public class DrawableCache {
    public static LruCache<String, Drawable> drawables = new LruCache(1);

    public static void addDrawable(String id, Drawable drawable) {
        if (!TextUtils.isEmpty(id) && drawable != null && !CommonUtils.closePreloadBrandZone()) {
            drawables.put(id, drawable);
        }
    }

    public static Drawable getDrawable(String id) {
        if (TextUtils.isEmpty(id) || CommonUtils.closePreloadBrandZone()) {
            return null;
        }
        return drawables.get(id);
    }
}
