/*
 * Bridges the MTOP callbacks for the V3 paged, by-type message list request to an RxJava
 * subscriber. A successful response body is decoded into Findpagedmessagelistbytypev3Response and
 * its data goes to onNext. Business and system failures each send an RxThrowable holding the
 * server message, flagged false or true, directly to onError.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.Findpagedmessagelistbytypev3Response;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class FindPagedMessageListByTypeV3Listener implements IRemoteBaseListener {

    /**
     * Receives all events from this listener; it is set once in the constructor.
     */
    final Subscriber subscriber;
    FindPagedMessageListByTypeV3OnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // jsonToOutputDO works on the raw bytes of the response, and its class argument must match
        // the cast.
        Findpagedmessagelistbytypev3Response output = (Findpagedmessagelistbytypev3Response) MtopConvert.jsonToOutputDO(response.getBytedata(),
                Findpagedmessagelistbytypev3Response.class);
        subscriber.onNext(output.getData());
    }

    public FindPagedMessageListByTypeV3Listener(FindPagedMessageListByTypeV3OnSubscribe onSubscribe, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // Business error: the RxThrowable with flag false is passed on unchanged.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()));
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // System error: same as onError but with flag true.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()));
    }
}
