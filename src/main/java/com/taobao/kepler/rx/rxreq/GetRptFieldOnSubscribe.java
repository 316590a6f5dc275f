package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetRptFieldResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive GetRptFieldResponseData values.
 */
public class GetRptFieldOnSubscribe implements Observable.OnSubscribe<GetRptFieldResponseData> {
}
