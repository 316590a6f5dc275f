package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.QuerylistpageResponseData;

import rx.Observable;

/**
 * Observable source typed to emit QuerylistpageResponseData values to its subscribers.
 */
public class QueryListPageOnSubscribe implements Observable.OnSubscribe<QuerylistpageResponseData> {
}
