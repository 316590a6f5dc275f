/*
 * Observable source for the V3 paged message list request: subscribing builds a KPRemoteBusiness
 * from the stored Findpagedmessagelistbytypev3Request, registers a
 * FindPagedMessageListByTypeV3Listener and starts the call.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.Findpagedmessagelistbytypev3ResponseData;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.Findpagedmessagelistbytypev3Request;

import rx.Observable;
import rx.Subscriber;

public class FindPagedMessageListByTypeV3OnSubscribe implements Observable.OnSubscribe<Findpagedmessagelistbytypev3ResponseData> {
    final Findpagedmessagelistbytypev3Request request;

    FindPagedMessageListByTypeV3OnSubscribe(Findpagedmessagelistbytypev3Request request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super Findpagedmessagelistbytypev3ResponseData> subscriber) {
        // The subscriber is given to the listener rather than signalled here, so this method
        // returns without emitting anything.
        KPRemoteBusiness.build(request).registeListener(new FindPagedMessageListByTypeV3Listener(this, subscriber)).startRequest();
    }
}
