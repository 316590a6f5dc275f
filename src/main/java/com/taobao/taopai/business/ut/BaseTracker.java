package com.taobao.taopai.business.ut;

import com.taobao.drabelor.business.ut.AbstractUtTracker;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

/** Base of the trackers that send custom events not tied to one page. */
public class BaseTracker extends AbstractUtTracker {

    public BaseTracker() {
        super(null, null);
    }

    public void sendHit(UTHitBuilders.UTHitBuilder builder) {
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public void sendCustomEvent(String eventName) {
        sendHit(buildCustomHitBuilder(eventName));
    }
}
