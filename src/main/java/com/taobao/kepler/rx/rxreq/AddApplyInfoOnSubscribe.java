package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.AddapplyinfoResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive AddapplyinfoResponseData values.
 */
public class AddApplyInfoOnSubscribe implements Observable.OnSubscribe<AddapplyinfoResponseData>  {
}
