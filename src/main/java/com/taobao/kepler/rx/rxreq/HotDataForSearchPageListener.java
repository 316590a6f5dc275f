/*
 * Relays the result of the search-page hot-data request from the MTOP callbacks to an RxJava
 * subscriber. onSuccess parses the response body into GethotdataforsearchpageResponse and emits
 * its data. onError and onSystemError each send an RxThrowable holding the server message, passed
 * through outputStackTrace, flagged false for business errors and true for system errors.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GethotdataforsearchpageResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class HotDataForSearchPageListener implements IRemoteBaseListener {

    /**
     * Fixed at construction; all three callbacks write to it.
     */
    final Subscriber subscriber;
    HotDataForSearchPageOnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // The class literal passed to jsonToOutputDO decides the decoded type, and the cast must
        // match it.
        GethotdataforsearchpageResponse output = (GethotdataforsearchpageResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                GethotdataforsearchpageResponse.class);
        subscriber.onNext(output.getData());
    }

    public HotDataForSearchPageListener(HotDataForSearchPageOnSubscribe onSubscribe, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // Business failure: the flag is false, and the subscriber gets what outputStackTrace
        // returns.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()).outputStackTrace());
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // Mirrors onError with the flag set to true.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()).outputStackTrace());
    }
}
