/*
 * Relays the result of the request for account and dynamic real-time totals from the MTOP
 * callbacks to an RxJava subscriber. onSuccess parses the raw response body into
 * GetAccountAndDynamicRealTimeTotalResponse and emits its data. onError and onSystemError both
 * build an RxThrowable from the server message and send what outputStackTrace returns, with flag
 * false or true respectively.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetAccountAndDynamicRealTimeTotalResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class GetAccountAndDynamicRealTimeTotalListener implements IRemoteBaseListener {

    /**
     * Set once in the constructor; all three callbacks write to it.
     */
    final Subscriber subscriber;
    GetAccountAndDynamicRealTimeTotalOnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // The class literal given to jsonToOutputDO decides the parsed type, and the cast relies
        // on that.
        GetAccountAndDynamicRealTimeTotalResponse output = (GetAccountAndDynamicRealTimeTotalResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                GetAccountAndDynamicRealTimeTotalResponse.class);
        subscriber.onNext(output.getData());
    }

    public GetAccountAndDynamicRealTimeTotalListener(GetAccountAndDynamicRealTimeTotalOnSubscribe onSubscribe, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // Business error: flag false; the subscriber receives the value that outputStackTrace
        // returns.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()).outputStackTrace());
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // Mirrors onError with flag true, which marks the system-error path.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()).outputStackTrace());
    }
}
