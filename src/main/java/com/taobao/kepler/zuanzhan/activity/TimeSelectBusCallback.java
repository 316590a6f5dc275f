/*
 * Adapts ZzTimeSelectActivity.onDateRangeEvent to an rx Action1. Each call forwards its
 * DateRangeEvent unchanged, and the only state is the activity reference fixed at construction.
 */
package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.event.AdEvents;

import rx.functions.Action1;

/**
 * Bus callback that hands the calendar's date range to onDateRangeEvent.
 */
final class TimeSelectBusCallback implements Action1<AdEvents.DateRangeEvent> {
    /**
     * A strong reference, so the activity stays reachable as long as this Action1 is held.
     */
    private final ZzTimeSelectActivity activity;

    private TimeSelectBusCallback(ZzTimeSelectActivity activity) {
        this.activity = activity;
    }

    public static Action1<AdEvents.DateRangeEvent> create(ZzTimeSelectActivity activity) {
        return new TimeSelectBusCallback(activity);
    }

    @Override
    public void call(AdEvents.DateRangeEvent event) {
        activity.onDateRangeEvent(event);
    }
}
