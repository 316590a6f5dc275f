package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindAllMessageTypeResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive FindAllMessageTypeResponseData values.
 */
public class FindAllMessageTypeOnSubscribe implements Observable.OnSubscribe<FindAllMessageTypeResponseData> {
}
