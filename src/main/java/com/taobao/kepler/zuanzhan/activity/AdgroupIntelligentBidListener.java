package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.event.AppEvents;

import rx.functions.Action1;

/**
 * Bus callback that casts each item to AdgroupIntelligentBidEvent for ZzAdgroupActivity; any other type
 * throws ClassCastException.
 */
final class AdgroupIntelligentBidListener implements Action1 {
    private final ZzAdgroupActivity activity;

    private AdgroupIntelligentBidListener(ZzAdgroupActivity activity) {
        this.activity = activity;
    }

    public static Action1 bind(ZzAdgroupActivity activity) {
        return new AdgroupIntelligentBidListener(activity);
    }

    @Override
    public void call(Object t) {
        activity.onIntelligentBidEvent((AppEvents.AdgroupIntelligentBidEvent) t);
    }
}
