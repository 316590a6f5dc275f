/*
 * Wraps the paged Finex item request as a lazy Observable source; each subscriber triggers its own
 * remote call, wired to a Version16Req$8$1 listener.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindPagedCustFinexItemsResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindPagedCustFinexItemsRequest;
import rx.Subscriber;

public class FindPagedCustFinexItemsOnSubscribe implements Observable.OnSubscribe<FindPagedCustFinexItemsResponseData>{

    final FindPagedCustFinexItemsRequest request;

    FindPagedCustFinexItemsOnSubscribe(FindPagedCustFinexItemsRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super FindPagedCustFinexItemsResponseData> subscriber) {
        // The listener holds this object and the subscriber together.
        KPRemoteBusiness.build(request).registeListener(new Version16Req$8$1(this, subscriber)).startRequest();
    }
}
