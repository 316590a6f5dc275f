/*
 * Turns a GetWarningSwitchRequest into an RxJava source. Each subscription builds a
 * KPRemoteBusiness for the stored request, registers an RxRequest$15$1 made from this source and
 * the subscriber before startRequest, and sends the same request object on every subscription.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.GetWarningSwitchResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetWarningSwitchRequest;
import rx.Subscriber;

public class GetWarningSwitchSource implements Observable.OnSubscribe<GetWarningSwitchResponseData> {
    private final GetWarningSwitchRequest request;

    GetWarningSwitchSource(GetWarningSwitchRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super GetWarningSwitchResponseData> subscriber) {
        KPRemoteBusiness.build(request).registeListener(new RxRequest$15$1(this, subscriber)).startRequest();

    }
}
