/*
 * Observable source for the paged message list by type request, paired with
 * FindPagedMessageListByTypeListenerA; FindPagedMessageListByTypeOnSubscribeB sends the same
 * request type but registers the B listener instead.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindPagedMessageListByTypeResponseData;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindPagedMessageListByTypeRequest;

import rx.Observable;
import rx.Subscriber;

public class FindPagedMessageListByTypeOnSubscribeA implements Observable.OnSubscribe<FindPagedMessageListByTypeResponseData> {
    final FindPagedMessageListByTypeRequest request;

    FindPagedMessageListByTypeOnSubscribeA(FindPagedMessageListByTypeRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super FindPagedMessageListByTypeResponseData> subscriber) {
        // Each subscribe builds a new remote call from the one stored request.
        KPRemoteBusiness.build(request).registeListener(new FindPagedMessageListByTypeListenerA(this, subscriber)).startRequest();
    }
}
