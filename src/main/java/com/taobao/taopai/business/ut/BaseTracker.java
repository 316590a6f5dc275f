package com.taobao.taopai.business.ut;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

/** Base of the trackers that send custom events not tied to one page. */
public class BaseTracker {

    public UTHitBuilders.UTHitBuilder buildCustomHitBuilder(String eventName) {
        return new UTHitBuilders.UTCustomHitBuilder(eventName);
    }

    public void sendHit(UTHitBuilders.UTHitBuilder builder) {
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public void sendCustomEvent(String eventName) {
        sendHit(buildCustomHitBuilder(eventName));
    }
}
