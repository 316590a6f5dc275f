/*
 * Turns the fetch of the current role and interest data into an RxJava source. Each subscription
 * sends the stored request through RxRemote. On success it parses the raw response bytes into
 * GetRoleAndInterestDataResponse and hands its data object to the subscriber. The private
 * constructor leaves create as the only way in, and RoleAndInterestApi wraps the result in
 * Observable.create.
 */
package com.taobao.kepler.network;

import com.taobao.kepler.network.request.GetRoleAndInterestDataRequest;
import com.taobao.kepler.network.response.GetRoleAndInterestDataResponse;
import com.taobao.kepler.rx.RxRemoteListener;
import com.taobao.kepler.rx.rxreq.RxRemote;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

final class GetRoleAndInterestOnSubscribe implements Observable.OnSubscribe {
    /**
     * Set once by create and reused by every call, so repeated subscriptions resend the same
     * request.
     */
    private final GetRoleAndInterestDataRequest request;

    private GetRoleAndInterestOnSubscribe(GetRoleAndInterestDataRequest request) {
        this.request = request;
    }

    public static Observable.OnSubscribe create(GetRoleAndInterestDataRequest request) {
        return new GetRoleAndInterestOnSubscribe(request);
    }

    @Override
    public void call(Object o) {
        // The raw OnSubscribe type delivers the subscriber as Object; the cast takes it to be a
        // Subscriber.
        final Subscriber subscriber = (Subscriber) o;
        RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
            @Override
            public void onSuccess(int reqId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // Converts the byte payload directly into the typed response; the baseOutDo
                // argument is ignored here.
                GetRoleAndInterestDataResponse response = (GetRoleAndInterestDataResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetRoleAndInterestDataResponse.class);
                subscriber.onNext(response.getData());
            }
        });
    }
}
