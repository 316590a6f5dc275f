/*
 * Relays the result of the request for all message types from the MTOP callbacks to an RxJava
 * subscriber. A successful response body is parsed into FindAllMessageTypeResponse and its data is
 * emitted through onNext. Failures become an RxThrowable carrying the server message and are
 * handed to onError directly.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindAllMessageTypeResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class FindAllMessageTypeListener implements IRemoteBaseListener {

    /**
     * Set once in the constructor and shared by all three callbacks.
     */
    final Subscriber subscriber;
    FindAllMessageTypeOnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // jsonToOutputDO reads the raw bytes; the target class passed to it must match the cast.
        FindAllMessageTypeResponse output = (FindAllMessageTypeResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                FindAllMessageTypeResponse.class);
        subscriber.onNext(output.getData());
    }

    public FindAllMessageTypeListener(FindAllMessageTypeOnSubscribe onSubscribe, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // The RxThrowable goes to the subscriber as built, with no outputStackTrace call. The flag
        // false marks a business error.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()));
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // Only the flag differs from onError: true marks the system-error path.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()));
    }
}
