/*
 * Counterpart of MtopResponseOnSubscribeA for CancelzanRequest: the Observable is typed as a raw
 * MtopResponse, and the call is started with a LearnReqRawListener.
 */
package com.taobao.kepler.rx.rxreq;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.CancelzanRequest;
import rx.Subscriber;

public class MtopResponseOnSubscribeB implements Observable.OnSubscribe<MtopResponse> {
    final CancelzanRequest request;

    MtopResponseOnSubscribeB(CancelzanRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super MtopResponse> subscriber) {
        // Each subscribe builds and starts a separate remote call.
        KPRemoteBusiness.build(request)
                .registeListener(new LearnReqRawListener(this, subscriber)).startRequest();
    }
}
