package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.event.AppEvents;

import rx.functions.Action1;

/**
 * Bus callback for onRenameAdgroupEvent; it must only receive AdgroupNameChangedEvent, or the cast
 * fails.
 */
final class AdgroupRenameListener implements Action1 {
    private final ZzAdgroupActivity activity;

    private AdgroupRenameListener(ZzAdgroupActivity activity) {
        this.activity = activity;
    }

    public static Action1 bind(ZzAdgroupActivity activity) {
        return new AdgroupRenameListener(activity);
    }

    @Override
    public void call(Object t) {
        activity.onRenameAdgroupEvent((AppEvents.AdgroupNameChangedEvent) t);
    }
}
