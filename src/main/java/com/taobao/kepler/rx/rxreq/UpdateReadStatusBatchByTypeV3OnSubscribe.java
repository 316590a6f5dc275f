package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.Updatereadstatusbatchbytypev3ResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive
 * Updatereadstatusbatchbytypev3ResponseData values.
 */
public class UpdateReadStatusBatchByTypeV3OnSubscribe  implements Observable.OnSubscribe<Updatereadstatusbatchbytypev3ResponseData> {
}
