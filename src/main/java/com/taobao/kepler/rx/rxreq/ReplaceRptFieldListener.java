/*
 * Converts the MTOP callbacks for the replace-report-field request into RxJava events. The raw
 * response body is decoded into ReplaceRptFieldResponse and its data goes to onNext. Failures of
 * either kind send an RxThrowable built from response.getRetMsg() through outputStackTrace; only
 * the boolean flag tells them apart.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.ReplaceRptFieldResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class ReplaceRptFieldListener implements IRemoteBaseListener {

    /**
     * Set once in the constructor and shared by every callback.
     */
    final Subscriber subscriber;
    ReplaceRptFieldOnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // Parses the raw bytes; the class argument and the cast must both name
        // ReplaceRptFieldResponse.
        ReplaceRptFieldResponse output = (ReplaceRptFieldResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                ReplaceRptFieldResponse.class);
        subscriber.onNext(output.getData());
    }

    public ReplaceRptFieldListener(ReplaceRptFieldOnSubscribe onSubscribe, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // Business error: flag false.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()).outputStackTrace());
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // System error: identical to onError except for the true flag.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()).outputStackTrace());
    }
}
