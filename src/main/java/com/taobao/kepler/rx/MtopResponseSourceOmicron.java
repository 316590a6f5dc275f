/*
 * RxJava source of raw MtopResponse with no state of its own. Each subscription creates a fresh
 * GetCampaignWarningCountRequest, registers an RxRequest$25$1 made from this source and the
 * subscriber, and starts it.
 */
package com.taobao.kepler.rx;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetCampaignWarningCountRequest;
import rx.Subscriber;

public class MtopResponseSourceOmicron implements Observable.OnSubscribe<MtopResponse> {

    MtopResponseSourceOmicron() {
    }

    @Override
    public void call(final Subscriber<? super MtopResponse> subscriber) {
        KPRemoteBusiness.build(new GetCampaignWarningCountRequest()).registeListener(new RxRequest$25$1(this, subscriber)).startRequest();

    }
}
