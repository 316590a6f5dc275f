package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.Findpagedmessagelistbytypev3ResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive Findpagedmessagelistbytypev3ResponseData
 * values.
 */
public class FindPagedMessageListByTypeV3OnSubscribe implements Observable.OnSubscribe<Findpagedmessagelistbytypev3ResponseData> {
}
