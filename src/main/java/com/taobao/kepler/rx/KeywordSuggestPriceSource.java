/*
 * Turns a FindKeywordSuggestPriceRequest into an RxJava source. Each subscription builds a
 * KPRemoteBusiness for the stored request, registers an RxRequest$17$1 made from this source and
 * the subscriber, and only then calls startRequest; the one request object serves every
 * subscription.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.FindKeywordSuggestPriceResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindKeywordSuggestPriceRequest;
import rx.Subscriber;

public class KeywordSuggestPriceSource implements Observable.OnSubscribe<FindKeywordSuggestPriceResponseData> {
    private final FindKeywordSuggestPriceRequest request;

    KeywordSuggestPriceSource(FindKeywordSuggestPriceRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super FindKeywordSuggestPriceResponseData> subscriber) {
        KPRemoteBusiness.build(request).registeListener(new RxRequest$17$1(this, subscriber)).startRequest();
    }
}
