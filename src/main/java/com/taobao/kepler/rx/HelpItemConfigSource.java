/*
 * Turns a FindhelpitemconfigRequest into an RxJava source. Each subscription builds a
 * KPRemoteBusiness for the stored request, registers an RxRequest$18$1 made from this source and
 * the subscriber before startRequest, and reuses that request object on every subscription.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.FindhelpitemconfigResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindhelpitemconfigRequest;
import rx.Subscriber;

public class HelpItemConfigSource implements Observable.OnSubscribe<FindhelpitemconfigResponseData> {
    private final FindhelpitemconfigRequest request;

    HelpItemConfigSource(FindhelpitemconfigRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super FindhelpitemconfigResponseData> subscriber) {
        KPRemoteBusiness.build(request).registeListener(new RxRequest$18$1(this, subscriber)).startRequest();
    }
}
