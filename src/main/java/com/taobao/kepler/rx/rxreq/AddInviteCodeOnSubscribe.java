/*
 * Wraps an AddinvitecodeRequest as an RxJava source. Each subscription builds a remote call for
 * the stored request, registers an AddInviteCodeListener that holds this object and the
 * subscriber, then starts the call, so results reach the subscriber only through that listener.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.AddinvitecodeResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.AddinvitecodeRequest;
import rx.Subscriber;

public class AddInviteCodeOnSubscribe implements Observable.OnSubscribe<AddinvitecodeResponseData> {
    final AddinvitecodeRequest request;

    AddInviteCodeOnSubscribe(AddinvitecodeRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super AddinvitecodeResponseData> subscriber) {
        // Runs once per subscription, so two subscribers send two separate calls that share the
        // same request instance.
        KPRemoteBusiness.build(request).registeListener(new AddInviteCodeListener(this, subscriber)).startRequest();
    }
}
