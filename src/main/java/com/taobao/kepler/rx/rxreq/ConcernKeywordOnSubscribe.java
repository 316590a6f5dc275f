package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.ConcernKeywordResponseData;

import rx.Observable;

/**
 * Observable source typed to emit ConcernKeywordResponseData values to its subscribers.
 */
public class ConcernKeywordOnSubscribe implements Observable.OnSubscribe<ConcernKeywordResponseData> {
}
