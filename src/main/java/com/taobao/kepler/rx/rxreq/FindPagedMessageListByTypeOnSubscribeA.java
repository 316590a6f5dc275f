package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindPagedMessageListByTypeResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive FindPagedMessageListByTypeResponseData
 * values.
 */
public class FindPagedMessageListByTypeOnSubscribeA implements Observable.OnSubscribe<FindPagedMessageListByTypeResponseData> {
}
