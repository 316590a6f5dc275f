package com.taobao.taopai.business.ut;

import android.net.Uri;
import android.text.TextUtils;

import com.ut.mini.UTHitBuilders;

/** Puts the query parameters of the page's uri on a hit as properties. */
public final class TrackerUtils {
    private TrackerUtils() {
    }

    public static void setQueryProperties(UTHitBuilders.UTHitBuilder builder, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Uri parsed = Uri.parse(uri);
        if (parsed.isOpaque()) {
            return;
        }
        for (String name : parsed.getQueryParameterNames()) {
            builder.setProperty(name, parsed.getQueryParameter(name));
        }
    }
}
