/*
 * Relays an mtop request to a Subscriber. The raw MtopResponse is emitted and the stream is then
 * completed on success, while both failure kinds become a Throwable with the return message.
 */
package com.taobao.kepler.rx;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import rx.Subscriber;

 class RxRequest$9$1 implements IRemoteBaseListener {
    MtopResponseSourceIota outer;

    public RxRequest$9$1(MtopResponseSourceIota outer,Subscriber subscriber) {
        this.subscriber = subscriber;

    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        subscriber.onNext(mtopResponse);
        // This raw-response listener also calls onCompleted, so subscribers see the stream
        // terminate after the single response.
        subscriber.onCompleted();
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        // System errors go through onError and never reach onCompleted.
        onError(i,mtopResponse,o);
    }

    final Subscriber subscriber ;
}
