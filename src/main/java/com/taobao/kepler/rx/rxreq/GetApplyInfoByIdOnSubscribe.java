package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetapplyinfobyidResponseData;

import rx.Observable;

/**
 * Observable source typed to emit GetapplyinfobyidResponseData values to its subscribers.
 */
public class GetApplyInfoByIdOnSubscribe implements Observable.OnSubscribe<GetapplyinfobyidResponseData> {
}
