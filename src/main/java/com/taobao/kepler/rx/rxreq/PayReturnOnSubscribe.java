package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.PayreturnResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive PayreturnResponseData values.
 */
public class PayReturnOnSubscribe implements Observable.OnSubscribe<PayreturnResponseData> {
}
