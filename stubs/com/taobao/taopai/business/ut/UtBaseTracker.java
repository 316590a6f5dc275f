// Stand-in for the video SDK's base UT tracker (UtBaseTracker): a page name and spm, and custom-hit builders for that page.
package com.taobao.taopai.business.ut;

import android.os.SystemClock;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.ut.mini.UTHitBuilders;

public class UtBaseTracker {

    public final String pageName;
    public final String spm;

    public UtBaseTracker(String pageName, String spm) {
        this.pageName = pageName;
        this.spm = spm;
    }

    /** A custom hit for event on this page, carrying the page's spm. */
    public UTHitBuilders.UTHitBuilder createBuilder(String event) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(event);
        builder.setEventPage(pageName);
        builder.setProperty("spm-cnt", spm);
        return builder;
    }

    /** Puts the page's launch uri on the hit (nothing when there is none). */
    public static void addUri(UTHitBuilders.UTHitBuilder builder, String uri) {
        if (uri != null) {
            builder.setProperty("uri", uri);
        }
    }

    public UTHitBuilders.UTHitBuilder createEventBuilder(String event) {
        return createBuilder(event);
    }

    /** Monotonic clock for the trackers' elapsed times. */
    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    /** A failure of event on this page goes to the monitor's alarm stand-in. */
    public void sendError(String event, String arg, String code, String msg) {
        AppMonitor.Alarm.commitFail(pageName, event, arg, code, msg);
    }
}
