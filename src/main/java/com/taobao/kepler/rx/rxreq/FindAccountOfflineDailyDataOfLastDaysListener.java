/*
 * Connects the MTOP callbacks for the account offline daily-data request to an RxJava subscriber.
 * On success, the raw bytes are decoded into FindaccountofflinedailydataoflastdaysResponse and its
 * data goes to onNext. Both failure callbacks send an RxThrowable built from response.getRetMsg();
 * the two differ only in the boolean flag.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindaccountofflinedailydataoflastdaysResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class FindAccountOfflineDailyDataOfLastDaysListener implements IRemoteBaseListener {

    /**
     * Set once in the constructor and used by every callback.
     */
    final Subscriber subscriber;
    FindAccountOfflineDailyDataOfLastDaysOnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // The class literal given to jsonToOutputDO decides the parsed type, so it has to match
        // the cast.
        FindaccountofflinedailydataoflastdaysResponse output = (FindaccountofflinedailydataoflastdaysResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                FindaccountofflinedailydataoflastdaysResponse.class);
        subscriber.onNext(output.getData());
    }

    public FindAccountOfflineDailyDataOfLastDaysListener(FindAccountOfflineDailyDataOfLastDaysOnSubscribe onSubscribe, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // The flag is false here; the subscriber gets whatever outputStackTrace returns on the new
        // RxThrowable.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()).outputStackTrace());
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // Mirrors onError but passes true, which marks the system-error path.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()).outputStackTrace());
    }
}
