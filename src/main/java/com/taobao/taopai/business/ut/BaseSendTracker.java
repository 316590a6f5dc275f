/*
 * Builds hits with the inherited builders and passes each built hit unchanged to UtReporter.send;
 * sendEvent chains createEventBuilder into sendBuilder.
 */
package com.taobao.taopai.business.ut;

import com.ut.mini.UTHitBuilders;

/**
 * Sends hits straight to UtReporter without adding currentPage, unlike DrabelorPageTracker.sendHit.
 */
public class BaseSendTracker extends UtBaseTracker {

    public BaseSendTracker(final String pageName, final String spm) {
        super(pageName, spm);
    }

    public final void sendBuilder(UTHitBuilders.UTHitBuilder utHitBuilder) {
        UtReporter.send(utHitBuilder.build());
    }

    public void sendEvent(String event) {
        sendBuilder(createEventBuilder(event));
    }
}
