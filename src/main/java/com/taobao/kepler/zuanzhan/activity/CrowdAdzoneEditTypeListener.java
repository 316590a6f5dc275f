/*
 * Event type callback that passes the int type to ZzCrowdAdzoneEditActivity.onEventTypeSelected,
 * with no checks or mapping of its own.
 */
package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.widget.view.EventTypeListener;

final class CrowdAdzoneEditTypeListener implements EventTypeListener {
    private final ZzCrowdAdzoneEditActivity activity;

    private CrowdAdzoneEditTypeListener(ZzCrowdAdzoneEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    public static EventTypeListener bind(ZzCrowdAdzoneEditActivity activity) {
        return new CrowdAdzoneEditTypeListener(activity);
    }

    @Override
    public void onEventType(int type) {
        activity.onEventTypeSelected(type);
    }
}
