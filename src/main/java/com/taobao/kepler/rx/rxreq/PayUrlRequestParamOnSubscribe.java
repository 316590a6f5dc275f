package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.PayurlrequestparamResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive PayurlrequestparamResponseData values.
 */
public class PayUrlRequestParamOnSubscribe  implements Observable.OnSubscribe<PayurlrequestparamResponseData> {
}
