/*
 * Bridges the MTOP callbacks for the report-field request to RxJava. A successful response body is
 * decoded into GetRptFieldResponse and its data is passed to onNext. Both error callbacks send the
 * subscriber the value outputStackTrace returns for an RxThrowable built from the server message,
 * with the flag false or true.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetRptFieldResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class GetRptFieldListener implements IRemoteBaseListener {

    /**
     * Set once by the constructor; each callback reports to it.
     */
    final Subscriber subscriber;
    GetRptFieldOnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // jsonToOutputDO reads the raw bytes, and the class literal must match the cast.
        GetRptFieldResponse output = (GetRptFieldResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                GetRptFieldResponse.class);
        subscriber.onNext(output.getData());
    }

    public GetRptFieldListener(GetRptFieldOnSubscribe onSubscribe, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // Business error: flag false.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()).outputStackTrace());
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // System error: same path as onError with flag true.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()).outputStackTrace());
    }
}
