/*
 * Adapts a GetaccounttotalRequest to the raw RxJava 1 OnSubscribe. Each subscription hands the
 * stored request and the subscriber to KeplerRequestObservables.accountTotal, which decides what
 * is emitted.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.request.GetaccounttotalRequest;

import rx.Observable;
import rx.Subscriber;

final class AccountTotalOnSubscribe implements Observable.OnSubscribe{
    private final GetaccounttotalRequest request;

    private AccountTotalOnSubscribe(GetaccounttotalRequest request) {
        this.request = request;
    }

    public static Observable.OnSubscribe create(GetaccounttotalRequest request){
        return new AccountTotalOnSubscribe(request);
    }

    @Override
    public void call(Object o) {
        // With the raw interface, call receives an Object, so it is cast to Subscriber.
        KeplerRequestObservables.accountTotal(request, (Subscriber) o);
    }
}
