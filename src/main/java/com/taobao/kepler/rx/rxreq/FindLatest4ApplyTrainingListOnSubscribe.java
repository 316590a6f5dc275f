/*
 * Adapts the latest-four apply training list request into an Observable source that starts one
 * remote call per subscription, with a LearnReqTrainingListener registered.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.Findlatest4applytraininglistResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.Findlatest4applytraininglistRequest;
import rx.Subscriber;

public class FindLatest4ApplyTrainingListOnSubscribe implements Observable.OnSubscribe<Findlatest4applytraininglistResponseData> {
    final Findlatest4applytraininglistRequest request;

    FindLatest4ApplyTrainingListOnSubscribe(Findlatest4applytraininglistRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super Findlatest4applytraininglistResponseData> subscriber) {
        // build, registeListener and startRequest are chained so the listener is in place before
        // the request goes out.
        KPRemoteBusiness.build(request)
                .registeListener(new LearnReqTrainingListener(this, subscriber)).startRequest();
    }
}
