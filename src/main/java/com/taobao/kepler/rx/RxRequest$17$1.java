/*
 * Requests a keyword suggested-price result over mtop and exposes it to an RxJava Subscriber. The
 * response bytes are parsed into FindKeywordSuggestPriceResponse, then its data is emitted and the
 * stream completed. Failures become a Throwable holding the return message.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.FindKeywordSuggestPriceResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

 class RxRequest$17$1 implements IRemoteBaseListener {
    KeywordSuggestPriceSource outer;

    public RxRequest$17$1(KeywordSuggestPriceSource outer,Subscriber subscriber) {
        this.subscriber = subscriber;

    }

    @Override
    public void onSuccess(int code, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        FindKeywordSuggestPriceResponse response=(FindKeywordSuggestPriceResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindKeywordSuggestPriceResponse.class);
        // getData() is emitted even when null, because nothing here checks it first.
        subscriber.onNext(response.getData());
        // Completing right after the one value makes the stream finite, so operators that wait for
        // completion, such as toList or zip, can finish.
        subscriber.onCompleted();
    }

    @Override
    public void onError(int code, MtopResponse mtopResponse, Object o) {
        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
    }


    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        // Delegation gives system errors the same Throwable as business errors.
        onError(i,mtopResponse,o);
    }

    final Subscriber subscriber ;

}
