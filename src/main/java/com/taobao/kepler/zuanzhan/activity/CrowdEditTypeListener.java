package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.widget.view.EventTypeListener;

/**
 * Passes the int type to ZzCrowdEditActivity.onRadioChanged with no checks of its own.
 */
final class CrowdEditTypeListener implements EventTypeListener {
    private final ZzCrowdEditActivity activity;

    private CrowdEditTypeListener(ZzCrowdEditActivity activity) {
        this.activity = activity;
    }

    public static EventTypeListener bind(ZzCrowdEditActivity activity) {
        return new CrowdEditTypeListener(activity);
    }

    @Override
    public void onEventType(int type) {
        activity.onRadioChanged(type);
    }
}
