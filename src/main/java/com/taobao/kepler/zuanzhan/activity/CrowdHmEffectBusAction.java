/*
 * Bus callback that casts each item to PriceEvent and passes it to
 * ZzCrowdHmEffectActivity.onPriceEvent.
 */
package com.taobao.kepler.zuanzhan.activity;

import com.taobao.kepler.zuanzhan.c.PriceEvent;

import rx.functions.Action1;

final class CrowdHmEffectBusAction implements Action1 {
    private final ZzCrowdHmEffectActivity activity;

    private CrowdHmEffectBusAction(ZzCrowdHmEffectActivity activity) {
        this.activity = activity;
    }

    public static Action1 bind(ZzCrowdHmEffectActivity activity) {
        return new CrowdHmEffectBusAction(activity);
    }

    @Override
    public void call(Object t) {
        // Any item that is not a PriceEvent makes this cast throw ClassCastException.
        activity.onPriceEvent((PriceEvent) t);
    }
}
