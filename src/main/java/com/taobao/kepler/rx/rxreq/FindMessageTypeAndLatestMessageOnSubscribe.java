/*
 * Lets callers subscribe to the message type and latest message request; the stored request is
 * sent once per subscription with a FindMessageTypeAndLatestMessageListener registered for the
 * call.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindmessagetypeandlatestmessageResponseData;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindmessagetypeandlatestmessageRequest;

import rx.Observable;
import rx.Subscriber;

public class FindMessageTypeAndLatestMessageOnSubscribe implements Observable.OnSubscribe<FindmessagetypeandlatestmessageResponseData> {
    final FindmessagetypeandlatestmessageRequest request;

    FindMessageTypeAndLatestMessageOnSubscribe(FindmessagetypeandlatestmessageRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super FindmessagetypeandlatestmessageResponseData> subscriber) {
        // Nothing is sent until subscribe triggers this method, so building the Observable alone
        // makes no network call.
        KPRemoteBusiness.build(request).registeListener(new FindMessageTypeAndLatestMessageListener(this, subscriber)).startRequest();
    }
}
