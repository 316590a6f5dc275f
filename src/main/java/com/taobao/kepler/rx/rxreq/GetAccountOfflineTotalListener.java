/*
 * Converts the MTOP callbacks for the account offline totals request into RxJava events. The
 * response bytes are decoded into GetaccountofflinetotalResponse and its data goes to onNext. Both
 * failure callbacks send an RxThrowable built from response.getRetMsg() through outputStackTrace,
 * differing only in the flag.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetaccountofflinetotalResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class GetAccountOfflineTotalListener implements IRemoteBaseListener {

    /**
     * The single subscriber for this listener, fixed at construction.
     */
    final Subscriber subscriber;
    GetAccountOfflineTotalOnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // Parses the raw body; the class literal and the cast both have to name
        // GetaccountofflinetotalResponse.
        GetaccountofflinetotalResponse output = (GetaccountofflinetotalResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                GetaccountofflinetotalResponse.class);
        subscriber.onNext(output.getData());
    }

    public GetAccountOfflineTotalListener(GetAccountOfflineTotalOnSubscribe onSubscribe, Subscriber subscriber) {
        // Only the subscriber is stored; the onSubscribe argument is not kept.
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // The flag false marks a business error reported by the server.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()).outputStackTrace());
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // Same as onError with flag true.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()).outputStackTrace());
    }
}
