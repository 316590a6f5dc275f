// Stand-in for the old analytics SDK (com.taobao.statistic.TBS): events go to the log.
package com.taobao.statistic;

import android.util.Log;

import java.util.Arrays;
import java.util.Properties;

/**
 * In this stub no event is sent anywhere; each call only writes one debug line under the TBS tag.
 */
public class TBS {
    private static final String TAG = "TBS";

    public static class Ext {
        public static void commitEvent(String eventId, Properties properties) {
            Log.d(TAG, eventId + " " + properties);
        }

        public static void commitEvent(String page, int eventId, Object... args) {
            Log.d(TAG, page + " " + eventId + " " + Arrays.toString(args));
        }

        public static void commitEventBegin(String eventId, Properties properties) {
            Log.d(TAG, "begin " + eventId + " " + properties);
        }

        public static void commitEventEnd(String eventId, Properties properties) {
            Log.d(TAG, "end " + eventId + " " + properties);
        }
    }

    public static class Adv {
        public static void ctrlClicked(String page, CT type, String name, String... args) {
            Log.d(TAG, page + " " + type + " " + name + " " + Arrays.toString(args));
        }

        public static void ctrlClicked(CT type, String name, String... args) {
            Log.d(TAG, type + " " + name + " " + Arrays.toString(args));
        }
    }

    public static class Page {
        public static void buttonClicked(String name) {
            Log.d(TAG, "button " + name);
        }
    }
}
