package lorrebex;

import android.content.Context;
import android.taobao.windvane.export.adapter.IABFeatureAdapter;

/**
 * Reports every feature and business switch as open.
 */
public class DefaultABFeatureAdapter implements IABFeatureAdapter {
    @Override
    public boolean isFeatureOpened(Context context, String s) {
        return true;
    }

    @Override
    public boolean isBizOpen(Context context, String s) {
        return true;
    }

    @Override
    public String getVariantString(Context context, String s, String s1, String s2, String s3) {
        // Passes the last argument back unchanged.
        return s3;
    }
}
