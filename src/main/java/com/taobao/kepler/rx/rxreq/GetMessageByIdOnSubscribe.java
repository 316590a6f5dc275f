package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetMessageByIdResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive GetMessageByIdResponseData values.
 */
public class GetMessageByIdOnSubscribe implements Observable.OnSubscribe<GetMessageByIdResponseData> {
}
