/*
 * Wraps a GethotdataforsearchpageRequest as an RxJava source. Each subscription builds a remote
 * call for the stored request, registers a HotDataForSearchPageListener holding this object and
 * the subscriber, and starts the call, so the subscriber is fed by that listener's callbacks.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GethotdataforsearchpageResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GethotdataforsearchpageRequest;
import rx.Subscriber;

public class HotDataForSearchPageOnSubscribe implements Observable.OnSubscribe<GethotdataforsearchpageResponseData> {
    final GethotdataforsearchpageRequest request;

    HotDataForSearchPageOnSubscribe(GethotdataforsearchpageRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super GethotdataforsearchpageResponseData> subscriber) {
        // Runs on every subscription, so resubscribing sends the same request object again.
        KPRemoteBusiness.build(request).registeListener(new HotDataForSearchPageListener(this, subscriber)).startRequest();
    }
}
