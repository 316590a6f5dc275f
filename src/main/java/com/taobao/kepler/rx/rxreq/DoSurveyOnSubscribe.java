/*
 * Wraps a DosurveyRequest as an RxJava source. Each subscription starts a remote call whose
 * callbacks go to Version16Req$2$1, which parses a DosurveyResponse and emits its data, or calls
 * onError with an RxThrowable.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.DosurveyResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.DosurveyRequest;
import rx.Subscriber;

public class DoSurveyOnSubscribe implements Observable.OnSubscribe<DosurveyResponseData> {
    final DosurveyRequest request;

    DoSurveyOnSubscribe(DosurveyRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super DosurveyResponseData> subscriber) {
        // Each subscription sends its own call with the same request object.
        KPRemoteBusiness.build(request).registeListener(new Version16Req$2$1(this, subscriber)).startRequest();
    }
}
