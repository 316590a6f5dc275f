/*
 * Holds a custom tracking hit in a public builder, filled through the constructors or through
 * chainable setters for page, duration and properties.
 */
package com.taobao.kepler.usertrack;

import com.ut.mini.UTHitBuilders;

public class KeplerEvent {
    public UTHitBuilders.UTCustomHitBuilder mBuilder;
    public int mDuration;
    public String mPage;

    public KeplerEvent(String event) {
        mBuilder = new UTHitBuilders.UTCustomHitBuilder(event);
    }

    /**
     * Each setter returns this, so new KeplerEvent(e).setEventPage(p).setDuration(d) fills the
     * builder the same way as the three-argument constructor.
     */
    public KeplerEvent setEventPage(String page) {
        mBuilder.setEventPage(page);
        return this;
    }

    public KeplerEvent(String event, String page) {
        mBuilder = new UTHitBuilders.UTCustomHitBuilder(event);
        mBuilder.setEventPage(page);
    }

    public KeplerEvent(String event, String page, int duration) {
        mBuilder = new UTHitBuilders.UTCustomHitBuilder(event);
        mBuilder.setEventPage(page);
        mBuilder.setDurationOnEvent(duration);
    }

    public KeplerEvent setDuration(int duration) {
        mBuilder.setDurationOnEvent(duration);
        return this;
    }

    /**
     * Properties go straight into the builder; no check for an empty key or value is made here.
     */
    public KeplerEvent addProperty(String key, String value) {
        mBuilder.setProperty(key, value);
        return this;
    }

    public void send() {
    }
}
