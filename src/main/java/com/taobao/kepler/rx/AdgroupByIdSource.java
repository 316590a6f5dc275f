/*
 * Turns a GetAdgroupByIdRequest into an RxJava source. Each subscription builds a KPRemoteBusiness
 * for the stored request, registers an RxRequest$4$1 made from this source and the subscriber, and
 * starts the call, so subscribing twice sends the same request object twice.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.GetAdgroupByIdResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetAdgroupByIdRequest;
import rx.Subscriber;

public class AdgroupByIdSource implements Observable.OnSubscribe<GetAdgroupByIdResponseData> {
    private final GetAdgroupByIdRequest request;

    AdgroupByIdSource(GetAdgroupByIdRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super GetAdgroupByIdResponseData> subscriber) {

        KPRemoteBusiness.build(request).registeListener(new RxRequest$4$1(this, subscriber)).startRequest();
    }
}
