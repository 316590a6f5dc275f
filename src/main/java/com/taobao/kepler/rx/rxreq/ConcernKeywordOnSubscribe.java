/*
 * Wraps a ConcernSeniorKeywordRequest as an RxJava source. Each subscription builds a remote call
 * with the POST method, registers a CampReqListener that holds this object and the subscriber, and
 * starts the call, so results reach the subscriber through that listener.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.ConcernKeywordResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.ConcernSeniorKeywordRequest;
import mtopsdk.mtop.domain.MethodEnum;
import rx.Subscriber;

public class ConcernKeywordOnSubscribe implements Observable.OnSubscribe<ConcernKeywordResponseData> {
    final ConcernSeniorKeywordRequest request;

    ConcernKeywordOnSubscribe(ConcernSeniorKeywordRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super ConcernKeywordResponseData> subscriber) {
        // POST is passed explicitly here; most sibling sources in this package use the
        // single-argument build.
        KPRemoteBusiness.build(request, MethodEnum.POST)
                .registeListener(new CampReqListener(this, subscriber)).startRequest();
    }
}
