/*
 * Adapts a lector-id-by-user-id request to RxJava. Each subscription forwards the stored request,
 * with the subscriber cast from the untyped callback, to AccountRequests.startRequest.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.request.GetlectoridbyuseridRequest;

import rx.Observable;
import rx.Subscriber;

final class GetlectoridbyuseridSubscribe implements Observable.OnSubscribe {

    private final GetlectoridbyuseridRequest request;

    private GetlectoridbyuseridSubscribe(GetlectoridbyuseridRequest request) {
        this.request = request;
    }

    /**
     * The only way to build one, returning the raw OnSubscribe type for Observable.create.
     */
    public static Observable.OnSubscribe create(GetlectoridbyuseridRequest request) {
        return new GetlectoridbyuseridSubscribe(request);
    }


    @Override
    public void call(Object subscriber) {
        AccountRequests.startRequest(request, (Subscriber) subscriber);
    }

}
