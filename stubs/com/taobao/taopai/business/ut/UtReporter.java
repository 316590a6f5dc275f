// Stand-in for the video SDK's UT reporter (UtReporter): page names, page properties and hits go to the UT stand-in.
package com.taobao.taopai.business.ut;

import android.app.Activity;

import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

public class UtReporter {

    /** Properties handed to the next page that appears. */
    private static final Map<String, String> nextPageProperties = new HashMap<>();

    public static void send(Map<String, String> hit) {
        UTAnalytics.getInstance().getDefaultTracker().send(hit);
    }

    public static void updatePageName(Activity activity, String pageName) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity, pageName);
    }

    public static void updatePageProperties(Activity activity, Map<String, String> properties) {
        Map<String, String> all = new HashMap<>();
        synchronized (nextPageProperties) {
            all.putAll(nextPageProperties);
            nextPageProperties.clear();
        }
        if (properties != null) {
            all.putAll(properties);
        }
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, all);
    }

    public static void updateNextPageProperties(Map<String, String> properties) {
        if (properties != null) {
            synchronized (nextPageProperties) {
                nextPageProperties.putAll(properties);
            }
        }
    }
}
