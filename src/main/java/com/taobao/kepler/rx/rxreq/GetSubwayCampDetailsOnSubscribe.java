/*
 * Wraps a GetsubwaycampdetailsRequest as an RxJava source. On each subscription it builds a remote
 * call for the stored request, attaches a CarClubReqSubwayListener holding this object and the
 * subscriber, and starts the call so that listener feeds the subscriber.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetsubwaycampdetailsResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetsubwaycampdetailsRequest;
import rx.Subscriber;

public class GetSubwayCampDetailsOnSubscribe implements Observable.OnSubscribe<GetsubwaycampdetailsResponseData> {
    final GetsubwaycampdetailsRequest request;

    GetSubwayCampDetailsOnSubscribe(GetsubwaycampdetailsRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super GetsubwaycampdetailsResponseData> subscriber) {
        // Each subscriber triggers its own call, and every call reuses the request set in the
        // constructor.
        KPRemoteBusiness.build(request)
                .registeListener(new CarClubReqSubwayListener(this, subscriber)).startRequest();
    }
}
