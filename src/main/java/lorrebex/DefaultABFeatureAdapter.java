/*
 * AB adapter that reports every feature and business as open and returns the caller's default for
 * every variant lookup.
 */
package lorrebex;

import android.content.Context;
import android.taobao.windvane.export.adapter.IABFeatureAdapter;

public class DefaultABFeatureAdapter implements IABFeatureAdapter {
    @Override
    public boolean isFeatureOpened(Context context, String feature) {
        return true;
    }

    @Override
    public boolean isBizOpen(Context context, String biz) {
        return true;
    }

    @Override
    public String getVariantString(Context context, String component, String module, String key, String defaultValue) {
        return defaultValue;
    }
}
