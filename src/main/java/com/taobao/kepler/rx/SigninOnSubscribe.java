/*
 * Turns an AccountserviceCampsigninRequest into a raw RxJava 1 OnSubscribe. Each subscription
 * forwards the stored request and its subscriber to KeplerRequestObservables.signin.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.request.AccountserviceCampsigninRequest;

import rx.Observable;
import rx.Subscriber;

final class SigninOnSubscribe implements Observable.OnSubscribe{
    private final AccountserviceCampsigninRequest request;

    private SigninOnSubscribe(AccountserviceCampsigninRequest request) {
        this.request = request;
    }

    public static Observable.OnSubscribe create(AccountserviceCampsigninRequest request){
        return new SigninOnSubscribe(request);
    }

    @Override
    public void call(Object o) {
        KeplerRequestObservables.signin(request, (Subscriber) o);
    }
}
