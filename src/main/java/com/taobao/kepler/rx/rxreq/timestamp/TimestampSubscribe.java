/*
 * Turns a timestamp request into an RxJava subscription hook. Each subscribe starts the request
 * through RxRemote with an RxRemoteListener bound to the subscriber. Only success handling is
 * overridden here: it parses the response and emits its time value.
 */
package com.taobao.kepler.rx.rxreq.timestamp;

import com.taobao.kepler.rx.RxRemoteListener;
import com.taobao.kepler.rx.rxreq.RxRemote;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

final class TimestampSubscribe implements Observable.OnSubscribe {

    private final GetTimestampRequest request;

    private TimestampSubscribe(GetTimestampRequest request) {
        this.request = request;
    }

    public static Observable.OnSubscribe create(GetTimestampRequest request) {
        return new TimestampSubscribe(request);
    }


    @Override
    public void call(Object subscriberObj) {
        final Subscriber subscriber = (Subscriber) subscriberObj;
        RxRemote.startRequest(request, new RxRemoteListener(subscriber) {

            @Override
            public void onSuccess(int requestType, MtopResponse mtopResponse,
                                  BaseOutDo mtopBaseOutDo, Object handler) {
                // The raw response bytes are parsed rather than the given mtopBaseOutDo. The
                // data's t field is what the Observable<Date> from TimestampApi emits.
                GetTimestampResponse response = (GetTimestampResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetTimestampResponse.class);
                subscriber.onNext(response.getData().t);
            }

        });
    }

}
