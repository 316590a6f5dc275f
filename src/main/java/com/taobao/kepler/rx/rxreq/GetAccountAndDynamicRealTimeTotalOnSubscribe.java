/*
 * Makes the account and dynamic real-time total request available as an Observable.OnSubscribe.
 * The request is fixed at construction, and every subscription starts its own remote call with a
 * GetAccountAndDynamicRealTimeTotalListener.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetAccountAndDynamicRealTimeTotalResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetAccountAndDynamicRealTimeTotalRequest;
import rx.Subscriber;

public class GetAccountAndDynamicRealTimeTotalOnSubscribe implements Observable.OnSubscribe<GetAccountAndDynamicRealTimeTotalResponseData> {
    final GetAccountAndDynamicRealTimeTotalRequest request;

    GetAccountAndDynamicRealTimeTotalOnSubscribe(GetAccountAndDynamicRealTimeTotalRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super GetAccountAndDynamicRealTimeTotalResponseData> subscriber) {
        // The chain order puts the listener in place before startRequest runs.
        KPRemoteBusiness.build(request).registeListener(new GetAccountAndDynamicRealTimeTotalListener(this, subscriber)).startRequest();
    }
}
