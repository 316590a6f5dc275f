package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindPagedCustFinexItemsResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive FindPagedCustFinexItemsResponseData
 * values.
 */
public class FindPagedCustFinexItemsOnSubscribe implements Observable.OnSubscribe<FindPagedCustFinexItemsResponseData>{
}
