/*
 * Turns an UpdatekeywordRequest into an RxJava source of raw MtopResponse. Each subscription
 * builds a KPRemoteBusiness for the stored request, registers an RxRequest$16$1 made from this
 * source and the subscriber, and starts it.
 */
package com.taobao.kepler.rx;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.UpdatekeywordRequest;
import rx.Subscriber;

public class MtopResponseSourceLambda implements Observable.OnSubscribe<MtopResponse> {
    private final UpdatekeywordRequest request;

    MtopResponseSourceLambda(UpdatekeywordRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super MtopResponse> subscriber) {

        KPRemoteBusiness.build(request).registeListener(new RxRequest$16$1(this, subscriber)).startRequest();
    }
}
