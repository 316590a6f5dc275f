/*
 * Turns an UpdateCampaignOnlineStatusRequest, held in the field named dataResponse, into an RxJava
 * source of raw MtopResponse. Each subscription builds a KPRemoteBusiness for it, registers an
 * RxRequest$10$1, and starts it.
 */
package com.taobao.kepler.rx;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.UpdateCampaignOnlineStatusRequest;
import rx.Subscriber;

public class MtopResponseSourceBeta implements Observable.OnSubscribe<MtopResponse> {
    private final UpdateCampaignOnlineStatusRequest dataResponse;

    MtopResponseSourceBeta(UpdateCampaignOnlineStatusRequest dataResponse) {
        this.dataResponse = dataResponse;
    }

    @Override
    public void call(final Subscriber<? super MtopResponse> subscriber) {

        KPRemoteBusiness.build(dataResponse).registeListener(new RxRequest$10$1(this, subscriber)).startRequest();
    }
}
