package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.ReplaceRptFieldResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive ReplaceRptFieldResponseData values.
 */
public class ReplaceRptFieldOnSubscribe implements Observable.OnSubscribe<ReplaceRptFieldResponseData> {
}
