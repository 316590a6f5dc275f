/*
 * Turns a FindAdgroupKeywordCountByCampaignIdListRequest into an RxJava source of a map from
 * string keys to per-campaign data. Each subscription builds a KPRemoteBusiness for the stored
 * request, registers an RxRequest$19$1 made from this source and the subscriber, and starts it;
 * the request object is shared across subscriptions.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.FindAdgroupKeywordCountByCampaignIdListResponseData;

import java.util.Map;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindAdgroupKeywordCountByCampaignIdListRequest;
import rx.Subscriber;

public class CampaignKeywordCountSource implements Observable.OnSubscribe<Map<String, FindAdgroupKeywordCountByCampaignIdListResponseData>> {
    private final FindAdgroupKeywordCountByCampaignIdListRequest request;

    CampaignKeywordCountSource(FindAdgroupKeywordCountByCampaignIdListRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super Map<String,FindAdgroupKeywordCountByCampaignIdListResponseData>> subscriber) {
        KPRemoteBusiness.build(request).registeListener(new RxRequest$19$1(this, subscriber)).startRequest();
    }
}
