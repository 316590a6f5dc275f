/*
 * Wraps a GetsurveyquestionsRequest as an RxJava source. Each subscription starts a remote call
 * whose callbacks go to Version16Req$1$1, which parses a GetsurveyquestionsResponse and emits its
 * data, or reports failure through onError.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetsurveyquestionsResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetsurveyquestionsRequest;
import rx.Subscriber;

public class GetSurveyQuestionsOnSubscribe implements Observable.OnSubscribe<GetsurveyquestionsResponseData> {
    final GetsurveyquestionsRequest request;

    GetSurveyQuestionsOnSubscribe(GetsurveyquestionsRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super GetsurveyquestionsResponseData> subscriber) {
        // Called once per subscription, so every subscriber sends its own call.
        KPRemoteBusiness.build(request).registeListener(new Version16Req$1$1(this, subscriber)).startRequest();
    }
}
