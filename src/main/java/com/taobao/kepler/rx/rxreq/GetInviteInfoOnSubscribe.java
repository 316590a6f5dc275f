/*
 * Wraps a GetinviteinfoRequest as an RxJava source. Every subscription builds a remote call,
 * registers a GetInviteInfoListener that holds this object and the subscriber, and starts it, so
 * the subscriber is fed by that listener's callbacks.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetinviteinfoResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetinviteinfoRequest;
import rx.Subscriber;

public class GetInviteInfoOnSubscribe implements Observable.OnSubscribe<GetinviteinfoResponseData> {
    final GetinviteinfoRequest request;

    GetInviteInfoOnSubscribe(GetinviteinfoRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super GetinviteinfoResponseData> subscriber) {
        // Runs per subscription; the same request instance is sent again each time.
        KPRemoteBusiness.build(request).registeListener(new GetInviteInfoListener(this, subscriber)).startRequest();
    }
}
