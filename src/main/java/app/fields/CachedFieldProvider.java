package app.fields;

import android.content.Context;

import com.alibaba.ariver.app.api.App;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Abstract field provider using cache to retrieve the field values faster
 * <p>
 * The cache is filled on the first putFieldValues call while it is empty,
 * later calls copy the cached values.
 */
public abstract class CachedFieldProvider implements FieldProvider {

    public volatile JSONObject cache;

    public static JSONObject createCache() {
        return new JSONObject();
    }

    @Override
    public abstract List<String> getFieldNames();

    @Override
    public void onCreate(Context context) {
        // onCreate must run before putFieldValues or clearCache. Until then the cache is null and
        // those calls throw.
        cache = createCache();
    }

    @Override
    public void onRelease(Context context) {
    }

    @Override
    public void putFieldValues(Context context, App app, Map<String, Object> fieldValues) {
        // Emptiness is the only signal for a refill. A fillCache that adds nothing runs again on
        // every call.
        if (cache.isEmpty()) {
            fillCache(context, app, cache);
        }
        fieldValues.putAll(cache);
    }

    public abstract void fillCache(Context context, App app, Map<String, Object> fieldValues);

    /**
     * The next putFieldValues will call fillCache again.
     */
    public void clearCache() {
        cache.clear();
    }

}
