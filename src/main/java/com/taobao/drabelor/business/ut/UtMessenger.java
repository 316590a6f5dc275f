package com.taobao.drabelor.business.ut;

import android.util.Log;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

/**
 * Sends a problem report as a custom UT event: the message names the event, the error's stack
 * (if any) and the formatted description go as properties.
 */
public class UtMessenger {

    public static void sendMessage(String message, Throwable error, String format, Object... args) {
        UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(message);
        if (error != null) {
            builder.setProperty("errorMessage", Log.getStackTraceString(error));
        }
        builder.setProperty("description", String.format(format, args));
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
}
