/*
 * Wraps a QuerylistpageRequest as an RxJava source. On each subscription it builds a remote call
 * for the stored request, registers a CarClubReqListener that holds this object and the
 * subscriber, and starts the call, so results reach the subscriber through that listener.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.QuerylistpageResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.QuerylistpageRequest;
import rx.Subscriber;

public class QueryListPageOnSubscribe implements Observable.OnSubscribe<QuerylistpageResponseData> {
    final QuerylistpageRequest request;

    QueryListPageOnSubscribe(QuerylistpageRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super QuerylistpageResponseData> subscriber) {
        // Each subscriber causes a separate call with the same request instance.
        KPRemoteBusiness.build(request)
            .registeListener(new CarClubReqListener(this, subscriber)).startRequest();
    }
}
