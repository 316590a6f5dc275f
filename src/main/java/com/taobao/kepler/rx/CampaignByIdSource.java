/*
 * Turns a GetCampaignByIdRequest into an RxJava source. Each subscription builds a
 * KPRemoteBusiness for the stored request, registers an RxRequest$3$1 made from this source and
 * the subscriber, and then starts the request, reusing the same request object each time.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.GetCampaignByIdResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetCampaignByIdRequest;
import rx.Subscriber;

public class CampaignByIdSource implements Observable.OnSubscribe<GetCampaignByIdResponseData> {
    private final GetCampaignByIdRequest request;

    CampaignByIdSource(GetCampaignByIdRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super GetCampaignByIdResponseData> subscriber) {

        KPRemoteBusiness.build(request).registeListener(new RxRequest$3$1(this, subscriber)).startRequest();
    }
}
