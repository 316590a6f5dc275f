// Stand-in for the video SDK's static UT helper (UtTracker2): click and custom hits go to the UT stand-in.
package com.taobao.drabelor.business.ut;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Map;

public class UtTracker2 {

    public static void click(String page, Map<String, String> args, String control) {
        UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, control);
        builder.setProperties(args);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public static void custom(String page, Map<String, String> args, String event, String... values) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(event);
        builder.setEventPage(page);
        builder.setProperties(args);
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                builder.setProperty("arg" + (i + 1), values[i]);
            }
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
}
