/*
 * Turns an UpdateBudgetRequest, held in the field named dataResponse, into an RxJava source of raw
 * MtopResponse. Each subscription builds a KPRemoteBusiness for it, registers an RxRequest$8$1,
 * and starts it.
 */
package com.taobao.kepler.rx;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.UpdateBudgetRequest;
import rx.Subscriber;

public class MtopResponseSourceEta implements Observable.OnSubscribe<MtopResponse> {
    private final UpdateBudgetRequest dataResponse;

    MtopResponseSourceEta(UpdateBudgetRequest dataResponse) {
        this.dataResponse = dataResponse;
    }

    @Override
    public void call(final Subscriber<? super MtopResponse> subscriber) {

        KPRemoteBusiness.build(dataResponse).registeListener(new RxRequest$8$1(this, subscriber)).startRequest();
    }
}
