/*
 * Observable source for the GetRptField request; subscribing builds a remote call from the stored
 * GetRptFieldRequest and starts it with a GetRptFieldListener registered.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetRptFieldResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetRptFieldRequest;
import rx.Subscriber;

public class GetRptFieldOnSubscribe implements Observable.OnSubscribe<GetRptFieldResponseData> {
    final GetRptFieldRequest request;

    GetRptFieldOnSubscribe(GetRptFieldRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super GetRptFieldResponseData> subscriber) {
        // Repeated subscriptions each send the request again.
        KPRemoteBusiness.build(request).registeListener(new GetRptFieldListener(this, subscriber)).startRequest();
    }
}
