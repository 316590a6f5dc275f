/*
 * Adapts the MTOP callbacks for a paged, by-type message list request to RxJava and is paired with
 * FindPagedMessageListByTypeOnSubscribeA. A successful body is parsed into
 * FindPagedMessageListByTypeResponse and its data goes to onNext. Business and system errors each
 * send an RxThrowable carrying the server's message, differing only in the boolean flag.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindPagedMessageListByTypeResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class FindPagedMessageListByTypeListenerA implements IRemoteBaseListener {

    /**
     * Set in the constructor and written to by all three callbacks.
     */
    final Subscriber subscriber;
    FindPagedMessageListByTypeOnSubscribeA owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // The class literal passed to jsonToOutputDO has to match the cast; both name
        // FindPagedMessageListByTypeResponse.
        FindPagedMessageListByTypeResponse output = (FindPagedMessageListByTypeResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                FindPagedMessageListByTypeResponse.class);
        subscriber.onNext(output.getData());
    }

    public FindPagedMessageListByTypeListenerA(FindPagedMessageListByTypeOnSubscribeA onSubscribe, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // Business error: flag false, and the RxThrowable goes to the subscriber as built.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()));
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // System error: flag true; otherwise identical to onError.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()));
    }
}
