/*
 * Turns a GetActivityInfoRequest into an RxJava source of raw MtopResponse. Each subscription
 * builds a KPRemoteBusiness for the stored request, registers an RxRequest$11$1 made from this
 * source and the subscriber, and starts it.
 */
package com.taobao.kepler.rx;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetActivityInfoRequest;
import rx.Subscriber;

public class MtopResponseSourceGamma implements Observable.OnSubscribe<MtopResponse> {
    private final GetActivityInfoRequest req;

    MtopResponseSourceGamma(GetActivityInfoRequest req) {
        this.req = req;
    }

    @Override
    public void call(final Subscriber<? super MtopResponse> subscriber) {
        KPRemoteBusiness.build(req).registeListener(new RxRequest$11$1(this, subscriber)).startRequest();
    }
}
