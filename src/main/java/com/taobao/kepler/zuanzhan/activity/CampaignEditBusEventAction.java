package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.event.AppEvents;

import rx.functions.Action1;

/**
 * Bus callback for onDateRangeEvent; subscribe it only to CalendarEvent, since other types fail
 * the cast.
 */
final class CampaignEditBusEventAction implements Action1 {
    private final ZzCampaignEditActivity activity;

    private CampaignEditBusEventAction(ZzCampaignEditActivity activity) {
        this.activity = activity;
    }

    public static Action1 bind(ZzCampaignEditActivity activity) {
        return new CampaignEditBusEventAction(activity);
    }

    @Override
    public void call(Object t) {
        activity.onDateRangeEvent((AppEvents.CalendarEvent) t);
    }
}
