/*
 * Lets a protocol-state request be subscribed to as an Observable. Every call of the hook passes
 * the same request and the current subscriber to AccountRequests.startRequest.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.request.GetprotocalstateRequest;

import rx.Observable;
import rx.Subscriber;

final class GetprotocalstateSubscribe implements Observable.OnSubscribe {

    private final GetprotocalstateRequest request;

    private GetprotocalstateSubscribe(GetprotocalstateRequest request) {
        this.request = request;
    }

    public static Observable.OnSubscribe create(GetprotocalstateRequest request) {
        return new GetprotocalstateSubscribe(request);
    }


    @Override
    public void call(Object subscriber) {
        // The cast is needed because the raw interface types the argument as Object.
        AccountRequests.startRequest(request, (Subscriber) subscriber);
    }
}
