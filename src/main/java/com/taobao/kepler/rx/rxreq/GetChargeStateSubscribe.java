/*
 * Turns a prepared charge-state request into an RxJava subscription hook. Each subscribe hands the
 * stored request and the new subscriber to AccountRequests.startRequest, which drives that
 * subscriber.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.request.GetChargeStateRequest;

import rx.Observable;
import rx.Subscriber;

final class GetChargeStateSubscribe implements Observable.OnSubscribe {

    private final GetChargeStateRequest request;

    private GetChargeStateSubscribe(GetChargeStateRequest request) {
        this.request = request;
    }

    public static Observable.OnSubscribe create(GetChargeStateRequest request) {
        return new GetChargeStateSubscribe(request);
    }


    @Override
    public void call(Object subscriber) {
        // The raw hook receives an untyped subscriber, so it is cast before being passed on.
        AccountRequests.startRequest(request, (Subscriber) subscriber);
    }

}
