/*
 * Holds an immutable answer on whether a JSAPI call waits and for how many milliseconds; the two
 * factories are the only way to build one.
 */
package com.alibaba.ariver.tools.biz.jsapiexecutedelay;

/**
 * Whether a JSAPI call is held back, and for how long.
 */
public class JsApiDelayDecision {
    public final boolean needDelay;
    public final long delayTimeInMills;

    private JsApiDelayDecision(boolean needDelay, long delayTimeInMills) {
        this.needDelay = needDelay;
        this.delayTimeInMills = delayTimeInMills;
    }

    /**
     * A call that is not held back always carries a delay of 0.
     */
    public static JsApiDelayDecision notDelay() {
        return new JsApiDelayDecision(false, 0);
    }

    public static JsApiDelayDecision needDelay(long delayTimeInMills) {
        return new JsApiDelayDecision(true, delayTimeInMills);
    }
}
