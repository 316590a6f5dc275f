// Stand-in for the A/B-test SDK's global switches (com.taobao.android.ab.api.ABGlobal): a feature is open
// only when the local setting (prefs `ab_global`, key = feature name) says so; there is no experiment server.
package com.taobao.android.ab.api;

import android.content.Context;

public class ABGlobal {
    public static boolean isFeatureOpened(Context context, String feature) {
        return context.getSharedPreferences("ab_global", Context.MODE_PRIVATE).getBoolean(feature, false);
    }
}
