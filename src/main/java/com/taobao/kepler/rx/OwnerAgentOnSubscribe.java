/*
 * Wraps a GetOwnerAndAgentInfoRequest as a raw RxJava 1 OnSubscribe. Every subscription passes the
 * same stored request, together with its subscriber, to KeplerRequestObservables.ownerAndAgent.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.request.GetOwnerAndAgentInfoRequest;

import rx.Observable;
import rx.Subscriber;

final class OwnerAgentOnSubscribe implements Observable.OnSubscribe{
    private final GetOwnerAndAgentInfoRequest request;

    private OwnerAgentOnSubscribe(GetOwnerAndAgentInfoRequest request) {
        this.request = request;
    }

    public static Observable.OnSubscribe create(GetOwnerAndAgentInfoRequest request){
        return new OwnerAgentOnSubscribe(request);
    }

    @Override
    public void call(Object o) {
        // The raw Object argument is cast to Subscriber. Anything else fails with a
        // ClassCastException.
        KeplerRequestObservables.ownerAndAgent(request, (Subscriber) o);
    }
}
