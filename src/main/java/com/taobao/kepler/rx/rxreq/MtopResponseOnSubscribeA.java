/*
 * Sends a CollectserviceZanRequest when subscribed and types the Observable as a raw MtopResponse
 * rather than a parsed data object, with a LearnReqQueryListener registered for the call.
 */
package com.taobao.kepler.rx.rxreq;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.CollectserviceZanRequest;
import rx.Subscriber;

public class MtopResponseOnSubscribeA implements Observable.OnSubscribe<MtopResponse> {
    final CollectserviceZanRequest request;

    MtopResponseOnSubscribeA(CollectserviceZanRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super MtopResponse> subscriber) {
        // The listener goes in before startRequest.
        KPRemoteBusiness.build(request)
                .registeListener(new LearnReqQueryListener(this, subscriber)).startRequest();
    }
}
