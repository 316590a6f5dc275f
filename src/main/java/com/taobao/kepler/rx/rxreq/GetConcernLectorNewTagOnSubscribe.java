/*
 * Adapts the concern lector new tag request into an Observable source whose remote call is started
 * per subscription with a LearnReqLectorTagListener attached.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetconcernlectornewtagResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetconcernlectornewtagRequest;
import rx.Subscriber;

public class GetConcernLectorNewTagOnSubscribe implements Observable.OnSubscribe<GetconcernlectornewtagResponseData> {
    final GetconcernlectornewtagRequest request;

    GetConcernLectorNewTagOnSubscribe(GetconcernlectornewtagRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super GetconcernlectornewtagResponseData> subscriber) {
        // Listener registration comes before startRequest, so the listener is present when the
        // call begins. Each subscribe builds a separate call.
        KPRemoteBusiness.build(request)
                .registeListener(new LearnReqLectorTagListener(this, subscriber)).startRequest();
    }
}
