/*
 * Turns a GetKeywordCountByAdgroupIdListRequest into an RxJava source of a string-to-string map.
 * Each subscription builds a KPRemoteBusiness for the stored request, registers an RxRequest$20$1
 * made from this source and the subscriber, and starts it.
 */
package com.taobao.kepler.rx;

import java.util.Map;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetKeywordCountByAdgroupIdListRequest;
import rx.Subscriber;

public class StringMapSource implements Observable.OnSubscribe<Map<String, String>> {
    private final GetKeywordCountByAdgroupIdListRequest request;

    StringMapSource(GetKeywordCountByAdgroupIdListRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super Map<String,String>> subscriber) {
        KPRemoteBusiness.build(request).registeListener(new RxRequest$20$1(this, subscriber)).startRequest();
    }
}
