/*
 * Turns an UpdateCampaignNameRequest_V2 into an RxJava source of raw MtopResponse. Each
 * subscription builds a KPRemoteBusiness for the stored request, registers an RxRequest$6$1 made
 * from this source and the subscriber, and starts it.
 */
package com.taobao.kepler.rx;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.UpdateCampaignNameRequest_V2;
import rx.Subscriber;

public class MtopResponseSourceDelta implements Observable.OnSubscribe<MtopResponse> {
    private final UpdateCampaignNameRequest_V2 request;

    MtopResponseSourceDelta(UpdateCampaignNameRequest_V2 request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super MtopResponse> subscriber) {

        KPRemoteBusiness.build(request).registeListener(new RxRequest$6$1(this, subscriber)).startRequest();
    }
}
