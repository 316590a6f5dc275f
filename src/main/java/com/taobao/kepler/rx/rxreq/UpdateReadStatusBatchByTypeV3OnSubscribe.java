/*
 * Observable source for the V3 batch read-status update by type: subscribing builds a remote call
 * around the stored Updatereadstatusbatchbytypev3Request and starts it with an
 * UpdateReadStatusBatchByTypeV3Listener.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.Updatereadstatusbatchbytypev3ResponseData;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.Updatereadstatusbatchbytypev3Request;

import rx.Observable;
import rx.Subscriber;

public class UpdateReadStatusBatchByTypeV3OnSubscribe  implements Observable.OnSubscribe<Updatereadstatusbatchbytypev3ResponseData> {
    final Updatereadstatusbatchbytypev3Request request;

    UpdateReadStatusBatchByTypeV3OnSubscribe(Updatereadstatusbatchbytypev3Request request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super Updatereadstatusbatchbytypev3ResponseData> subscriber) {
        // Resubscribing sends the update again, since each call builds its own remote call.
        KPRemoteBusiness.build(request).registeListener(new UpdateReadStatusBatchByTypeV3Listener(this, subscriber)).startRequest();
    }
}
