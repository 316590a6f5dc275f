/*
 * Turns the role-configuration check into an RxJava source. Each subscription sends the stored
 * request through RxRemote. On success it parses the raw response bytes into
 * CheckRoleConfigResponse and emits that response's data object to the subscriber. Instances come
 * only from create, and RoleAndInterestApi passes them to Observable.create.
 */
package com.taobao.kepler.network;

import com.taobao.kepler.network.request.CheckRoleConfigRequest;
import com.taobao.kepler.network.response.CheckRoleConfigResponse;
import com.taobao.kepler.rx.RxRemoteListener;
import com.taobao.kepler.rx.rxreq.RxRemote;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

final class CheckRoleConfigOnSubscribe implements Observable.OnSubscribe {
    /**
     * Set once by create and passed on every call, so each subscriber sends this same request
     * object.
     */
    private final CheckRoleConfigRequest request;

    private CheckRoleConfigOnSubscribe(CheckRoleConfigRequest request) {
        this.request = request;
    }

    public static Observable.OnSubscribe create(CheckRoleConfigRequest request) {
        return new CheckRoleConfigOnSubscribe(request);
    }

    @Override
    public void call(Object o) {
        // The raw OnSubscribe type delivers the subscriber as Object, and the cast takes it to be
        // a Subscriber.
        final Subscriber subscriber = (Subscriber) o;
        RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
            @Override
            public void onSuccess(int reqId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // Builds the typed response from the raw byte payload; the baseOutDo argument is
                // not read here.
                CheckRoleConfigResponse response = (CheckRoleConfigResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), CheckRoleConfigResponse.class);
                // Only the data part is emitted, not the whole response wrapper.
                subscriber.onNext(response.getData());
            }
        });
    }
}
