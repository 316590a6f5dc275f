/*
 * Sends a single message-by-id request when subscribed, with a GetMessageByIdListener registered
 * that also receives this object and the subscriber.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetMessageByIdResponseData;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetMessageByIdRequest;

import rx.Observable;
import rx.Subscriber;

public class GetMessageByIdOnSubscribe implements Observable.OnSubscribe<GetMessageByIdResponseData> {
    final GetMessageByIdRequest request;

    GetMessageByIdOnSubscribe(GetMessageByIdRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super GetMessageByIdResponseData> subscriber) {
        // A fresh KPRemoteBusiness is built on every subscribe.
        KPRemoteBusiness.build(request).registeListener(new GetMessageByIdListener(this, subscriber)).startRequest();
    }
}
