package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.event.AppEvents;

import rx.functions.Action1;

/**
 * Bus callback for onRenameCampaignEvent; feed it only NewNameEvent, because other types
 * fail the cast.
 */
final class CampaignEditRenameAction implements Action1 {
    private final ZzCampaignEditActivity activity;

    private CampaignEditRenameAction(ZzCampaignEditActivity activity) {
        this.activity = activity;
    }

    public static Action1 bind(ZzCampaignEditActivity activity) {
        return new CampaignEditRenameAction(activity);
    }

    @Override
    public void call(Object t) {
        activity.onRenameCampaignEvent((AppEvents.NewNameEvent) t);
    }
}
