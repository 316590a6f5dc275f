package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.rx.RxRemoteListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import rx.Subscriber;

/**
 * Sends a request and hands the subscriber the MtopResponse, then completes; errors reach it
 * through RxRemoteListener.
 */
class AccountRequests {

    static void startRequest(IMTOPDataObject request, final Subscriber subscriber) {
        RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                subscriber.onNext(mtopResponse);
                subscriber.onCompleted();
            }
        });
    }
}
