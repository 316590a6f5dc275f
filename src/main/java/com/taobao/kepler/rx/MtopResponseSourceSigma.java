/*
 * Turns a FindhistorytrainingbylectoridRequest into an RxJava source of raw MtopResponse. Each
 * subscription builds a KPRemoteBusiness for the stored request, registers an RxRequest$29$1 made
 * from this source and the subscriber, and starts it.
 */
package com.taobao.kepler.rx;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindhistorytrainingbylectoridRequest;
import rx.Subscriber;

public class MtopResponseSourceSigma implements Observable.OnSubscribe<MtopResponse> {
    private final FindhistorytrainingbylectoridRequest request;

    MtopResponseSourceSigma(FindhistorytrainingbylectoridRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super MtopResponse> subscriber) {
        KPRemoteBusiness.build(request).registeListener(new RxRequest$29$1(this, subscriber)).startRequest();
    }
}
