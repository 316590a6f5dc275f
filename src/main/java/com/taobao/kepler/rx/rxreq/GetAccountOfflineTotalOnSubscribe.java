/*
 * Observable source for the account offline total request; it sends the stored
 * GetaccountofflinetotalRequest once per subscribe through KPRemoteBusiness.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetaccountofflinetotalResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetaccountofflinetotalRequest;
import rx.Subscriber;

public class GetAccountOfflineTotalOnSubscribe implements Observable.OnSubscribe<GetaccountofflinetotalResponseData>{
    final GetaccountofflinetotalRequest request;

    GetAccountOfflineTotalOnSubscribe(GetaccountofflinetotalRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super GetaccountofflinetotalResponseData> subscriber) {
        // GetAccountOfflineTotalListener receives this object and the subscriber, and nothing is
        // emitted directly in this method. A repeated subscribe sends the request again.
        KPRemoteBusiness.build(request).registeListener(new GetAccountOfflineTotalListener(this, subscriber)).startRequest();
    }
}
