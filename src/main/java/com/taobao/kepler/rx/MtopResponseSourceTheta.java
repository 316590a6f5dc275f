/*
 * Turns an UpdateAdgroupRequest into an RxJava source of raw MtopResponse. Each subscription
 * builds a KPRemoteBusiness for the stored request, registers an RxRequest$13$1 made from this
 * source and the subscriber, and starts it.
 */
package com.taobao.kepler.rx;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.UpdateAdgroupRequest;
import rx.Subscriber;

public class MtopResponseSourceTheta implements Observable.OnSubscribe<MtopResponse> {
    private final UpdateAdgroupRequest request;

    MtopResponseSourceTheta(UpdateAdgroupRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super MtopResponse> subscriber) {

        KPRemoteBusiness.build(request).registeListener(new RxRequest$13$1(this, subscriber)).startRequest();
    }
}
