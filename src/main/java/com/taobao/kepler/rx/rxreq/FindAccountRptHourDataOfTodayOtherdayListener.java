/*
 * Adapts the MTOP callbacks for the account hourly-report request (today versus another day) to an
 * RxJava subscriber. onSuccess decodes the response bytes into
 * FindaccountrpthourdataoftodayotherdayResponse and emits its data through onNext. The error
 * callbacks report an RxThrowable carrying the server message, with flag false for business errors
 * and true for system errors.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindaccountrpthourdataoftodayotherdayResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class FindAccountRptHourDataOfTodayOtherdayListener implements IRemoteBaseListener {

    /**
     * All results and errors go to this subscriber, which is fixed at construction.
     */
    final Subscriber subscriber;
    FindAccountRptHourDataOfTodayOtherdayOnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // The raw response body is parsed here; the Response class literal and the cast must name
        // the same type.
        FindaccountrpthourdataoftodayotherdayResponse output = (FindaccountrpthourdataoftodayotherdayResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                FindaccountrpthourdataoftodayotherdayResponse.class);
        subscriber.onNext(output.getData());
    }

    public FindAccountRptHourDataOfTodayOtherdayListener(FindAccountRptHourDataOfTodayOtherdayOnSubscribe onSubscribe, Subscriber subscriber) {
        // Only the subscriber is kept, so every later callback writes to the subscriber passed
        // here.
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // Business error: the RxThrowable is built with flag false and passed on through
        // outputStackTrace.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()).outputStackTrace());
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // System error: same as onError with flag true.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()).outputStackTrace());
    }
}
