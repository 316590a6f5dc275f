package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.zuanzhan.c.TimedEventCopy;

import rx.functions.Action1;

/**
 * Receives the TimedEventCopy that ZzTimeSelectActivity posts after each TimedEvent, and passes it
 * to onTimedEvent.
 */
final class CrowdHmDetailBusAction134 implements Action1 {
    private final ZzCrowdHmDetailActivity activity;

    private CrowdHmDetailBusAction134(ZzCrowdHmDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 bind(ZzCrowdHmDetailActivity activity) {
        return new CrowdHmDetailBusAction134(activity);
    }

    @Override
    public void call(Object t) {
        activity.onTimedEvent((TimedEventCopy) t);
    }
}
