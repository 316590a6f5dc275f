package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetAccountAndDynamicRealTimeTotalResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive
 * GetAccountAndDynamicRealTimeTotalResponseData values.
 */
public class GetAccountAndDynamicRealTimeTotalOnSubscribe implements Observable.OnSubscribe<GetAccountAndDynamicRealTimeTotalResponseData> {
}
