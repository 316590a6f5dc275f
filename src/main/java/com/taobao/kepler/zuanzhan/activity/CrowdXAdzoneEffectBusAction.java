/*
 * Bus callback that casts each item to PriceEvent and passes it to
 * ZzCrowdXAdzoneEffectActivity.onPriceEvent.
 */
package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.zuanzhan.c.PriceEvent;

import rx.functions.Action1;

final class CrowdXAdzoneEffectBusAction implements Action1 {
    private final ZzCrowdXAdzoneEffectActivity activity;

    private CrowdXAdzoneEffectBusAction(ZzCrowdXAdzoneEffectActivity activity) {
        this.activity = activity;
    }

    public static Action1 bind(ZzCrowdXAdzoneEffectActivity activity) {
        return new CrowdXAdzoneEffectBusAction(activity);
    }

    @Override
    public void call(Object t) {
        // Any item that is not a PriceEvent makes this cast throw ClassCastException.
        activity.onPriceEvent((PriceEvent) t);
    }
}
