/*
 * Sends an update of the user's role and interest choices as an RxJava source. The request with
 * both id lists is filled in by RoleAndInterestApi before it reaches create. Each subscription
 * sends it through RxRemote. On success the raw bytes are parsed into
 * UpdateRoleAndInterestConfigResponse, and its data object goes to the subscriber.
 */
package com.taobao.kepler.network;

import com.taobao.kepler.network.request.UpdateRoleAndInterestConfigRequest;
import com.taobao.kepler.network.response.UpdateRoleAndInterestConfigResponse;
import com.taobao.kepler.rx.RxRemoteListener;
import com.taobao.kepler.rx.rxreq.RxRemote;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

final class UpdateRoleAndInterestConfigOnSubscribe implements Observable.OnSubscribe {
    /**
     * Holds the request already filled with the role and interest ids; every subscription sends
     * this same object.
     */
    private final UpdateRoleAndInterestConfigRequest request;

    private UpdateRoleAndInterestConfigOnSubscribe(UpdateRoleAndInterestConfigRequest request) {
        this.request = request;
    }

    public static Observable.OnSubscribe create(UpdateRoleAndInterestConfigRequest request) {
        return new UpdateRoleAndInterestConfigOnSubscribe(request);
    }

    @Override
    public void call(Object o) {
        // The raw OnSubscribe type delivers the subscriber as Object; the cast takes it to be a
        // Subscriber.
        final Subscriber subscriber = (Subscriber) o;
        RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
            @Override
            public void onSuccess(int reqId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // Parses the typed response straight from the byte payload, leaving the baseOutDo
                // argument unused.
                UpdateRoleAndInterestConfigResponse response = (UpdateRoleAndInterestConfigResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), UpdateRoleAndInterestConfigResponse.class);
                subscriber.onNext(response.getData());
            }
        });
    }
}
