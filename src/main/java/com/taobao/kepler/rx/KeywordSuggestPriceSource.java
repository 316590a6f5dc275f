package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.FindKeywordSuggestPriceResponseData;

import rx.Observable;

/**
 * OnSubscribe whose subscribers are typed to receive FindKeywordSuggestPriceResponseData.
 */
public class KeywordSuggestPriceSource implements Observable.OnSubscribe<FindKeywordSuggestPriceResponseData> {
}
