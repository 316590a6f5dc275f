package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetaccountofflinetotalResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive GetaccountofflinetotalResponseData
 * values.
 */
public class GetAccountOfflineTotalOnSubscribe implements Observable.OnSubscribe<GetaccountofflinetotalResponseData>{
}
