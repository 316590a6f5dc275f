package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.event.AppEvents;

import rx.functions.Action1;

/**
 * Bus callback for onDayBudgetEvent; it must only receive NewDayBudgetEvent, or the cast throws
 * ClassCastException.
 */
final class CampaignEditDayBudgetAction implements Action1 {
    private final ZzCampaignEditActivity activity;

    private CampaignEditDayBudgetAction(ZzCampaignEditActivity activity) {
        this.activity = activity;
    }

    public static Action1 bind(ZzCampaignEditActivity activity) {
        return new CampaignEditDayBudgetAction(activity);
    }

    @Override
    public void call(Object t) {
        activity.onDayBudgetEvent((AppEvents.NewDayBudgetEvent) t);
    }
}
