/*
 * RxJava source of raw MtopResponse with no state of its own. Each subscription creates a fresh
 * GetUnReadMessageRequest, registers an RxRequest$24$1 with the subscriber, and starts it.
 */
package com.taobao.kepler.rx;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetUnReadMessageRequest;
import rx.Subscriber;

public class MtopResponseSourceXi implements Observable.OnSubscribe<MtopResponse> {

    MtopResponseSourceXi() {
    }

    @Override
    public void call(final Subscriber<? super MtopResponse> subscriber) {
        KPRemoteBusiness.build(new GetUnReadMessageRequest()).registeListener(new RxRequest$24$1(this, subscriber)).startRequest();

    }
}
