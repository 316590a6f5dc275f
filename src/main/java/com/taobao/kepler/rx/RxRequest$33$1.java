/*
 * Adapts an mtop call to an RxJava Subscriber. The unparsed MtopResponse is emitted on success.
 * Business errors yield an RxThrowable from the return message, and system errors an RxThrowable
 * built from true.
 */
package com.taobao.kepler.rx;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import rx.Subscriber;

 class RxRequest$33$1 implements IRemoteBaseListener {
    MtopResponseSourceChi outer;

    public RxRequest$33$1(MtopResponseSourceChi outer, Subscriber subscriber) {
        this.subscriber = subscriber;

    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        subscriber.onError(new RxThrowable(mtopResponse.getRetMsg()));
    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        // Emits the response object only; the stream is not completed here.
        subscriber.onNext(mtopResponse);
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        // The boolean constructor is used instead of the message one, so the two failure kinds
        // reach the subscriber in different forms.
        subscriber.onError(new RxThrowable(true));
    }

    final Subscriber subscriber ;
}
