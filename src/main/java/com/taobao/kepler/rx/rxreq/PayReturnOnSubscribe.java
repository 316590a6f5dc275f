/*
 * Exposes the pay return request as an Observable source; each subscription sends it once with a
 * CarClubReqPayReturnListener that holds this object and the subscriber.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.PayreturnResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.PayreturnRequest;
import rx.Subscriber;

public class PayReturnOnSubscribe implements Observable.OnSubscribe<PayreturnResponseData> {
    final PayreturnRequest request;

    PayReturnOnSubscribe(PayreturnRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super PayreturnResponseData> subscriber) {
        // Chained so that registration happens before the request starts.
        KPRemoteBusiness.build(request)
                .registeListener(new CarClubReqPayReturnListener(this, subscriber)).startRequest();
    }
}
