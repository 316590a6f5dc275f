/*
 * Bus callback that casts each item to PriceEvent and passes it to
 * ZzCrowdHmDetailActivity.onPriceEvent.
 */
package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.zuanzhan.c.PriceEvent;

import rx.functions.Action1;

final class CrowdHmDetailBusAction133 implements Action1 {
    private final ZzCrowdHmDetailActivity activity;

    private CrowdHmDetailBusAction133(ZzCrowdHmDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 bind(ZzCrowdHmDetailActivity activity) {
        return new CrowdHmDetailBusAction133(activity);
    }

    @Override
    public void call(Object t) {
        // Any item that is not a PriceEvent makes this cast throw ClassCastException.
        activity.onPriceEvent((PriceEvent) t);
    }
}
