package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.event.AppEvents;

import rx.functions.Action1;

/**
 * Bus callback for onResetEvent; subscribe it only to CloseEvent, because anything else fails the
 * cast.
 */
final class CampaignEditResetAction implements Action1 {
    private final ZzCampaignEditActivity activity;

    private CampaignEditResetAction(ZzCampaignEditActivity activity) {
        this.activity = activity;
    }

    public static Action1 bind(ZzCampaignEditActivity activity) {
        return new CampaignEditResetAction(activity);
    }

    @Override
    public void call(Object t) {
        activity.onResetEvent((AppEvents.CloseEvent) t);
    }
}
