/*
 * Adapts the MTOP callbacks for the message-by-id request to an RxJava subscriber. onSuccess
 * decodes the response bytes into GetMessageByIdResponse and emits its data. onError and
 * onSystemError send an RxThrowable built from the return message straight to onError, flagged
 * false or true.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetMessageByIdResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class GetMessageByIdListener implements IRemoteBaseListener {

    /**
     * The target of all events, set once in the constructor.
     */
    final Subscriber subscriber;
    GetMessageByIdOnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // The parsed type comes from the class literal, which must agree with the cast.
        GetMessageByIdResponse output = (GetMessageByIdResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                GetMessageByIdResponse.class);
        subscriber.onNext(output.getData());
    }

    public GetMessageByIdListener(GetMessageByIdOnSubscribe onSubscribe, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // The RxThrowable is sent as built, with no outputStackTrace call, and its flag is false.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()));
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // Only the flag differs from onError: true marks the system-error path.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()));
    }
}
