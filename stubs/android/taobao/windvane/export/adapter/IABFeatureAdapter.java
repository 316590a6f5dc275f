// Stand-in for WindVane's IABFeatureAdapter: feature switches the container asks the app for.
package android.taobao.windvane.export.adapter;

import android.content.Context;

public interface IABFeatureAdapter {
    boolean isFeatureOpened(Context context, String feature);

    boolean isBizOpen(Context context, String biz);

    String getVariantString(Context context, String component, String module, String key, String defaultValue);
}
