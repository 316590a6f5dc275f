/*
 * Turns an UpdateKeywordPriceV2Request into an RxJava source of raw MtopResponse. Each
 * subscription builds a KPRemoteBusiness for the stored request, registers an RxRequest$14$1 made
 * from this source and the subscriber, and starts it.
 */
package com.taobao.kepler.rx;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.UpdateKeywordPriceV2Request;
import rx.Subscriber;

public class MtopResponseSourceKappa implements Observable.OnSubscribe<MtopResponse> {
    private final UpdateKeywordPriceV2Request request;

    MtopResponseSourceKappa(UpdateKeywordPriceV2Request request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super MtopResponse> subscriber) {

        KPRemoteBusiness.build(request).registeListener(new RxRequest$14$1(this, subscriber)).startRequest();
    }
}
