/*
 * Wraps one active-weex-version-info request as an RxJava OnSubscribe. On every subscription, the
 * same stored request and that subscriber go to AccountRequests.startRequest.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.request.GetactiveweexversioninfoRequest;

import rx.Observable;
import rx.Subscriber;

final class GetactiveweexversioninfoSubscribe implements Observable.OnSubscribe {

    private final GetactiveweexversioninfoRequest request;

    private GetactiveweexversioninfoSubscribe(GetactiveweexversioninfoRequest request) {
        this.request = request;
    }

    /**
     * The constructor is private, so instances come only from here, typed as the plain OnSubscribe
     * interface.
     */
    public static Observable.OnSubscribe create(GetactiveweexversioninfoRequest request) {
        return new GetactiveweexversioninfoSubscribe(request);
    }


    @Override
    public void call(Object subscriber) {
        AccountRequests.startRequest(request, (Subscriber) subscriber);
    }

}
