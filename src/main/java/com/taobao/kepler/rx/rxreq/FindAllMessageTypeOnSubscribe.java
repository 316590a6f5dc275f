/*
 * Bridges the message type listing request to RxJava: subscribing builds a remote call around the
 * stored request and starts it with a FindAllMessageTypeListener.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindAllMessageTypeResponseData;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindAllMessageTypeRequest;

import rx.Observable;
import rx.Subscriber;

public class FindAllMessageTypeOnSubscribe implements Observable.OnSubscribe<FindAllMessageTypeResponseData> {
    final FindAllMessageTypeRequest request;

    FindAllMessageTypeOnSubscribe(FindAllMessageTypeRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super FindAllMessageTypeResponseData> subscriber) {
        // A second subscribe sends the request again rather than sharing the first result.
        KPRemoteBusiness.build(request).registeListener(new FindAllMessageTypeListener(this, subscriber)).startRequest();
    }
}
