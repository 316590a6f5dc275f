/*
 * Wraps a GetweeklyreportRequest as an RxJava source. It holds a flag that Version16Req$3$1 reads
 * on failure, plus the request that listener attaches to the parsed data. Each subscription starts
 * one remote call, and the stream always ends with onCompleted.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetweeklyreportResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetweeklyreportRequest;
import rx.Subscriber;

public class GetWeeklyReportOnSubscribe implements Observable.OnSubscribe<GetweeklyreportResponseData> {
    /**
     * If true, failures reach the subscriber as onError. If false, the stream only completes and
     * emits no value.
     */
    final boolean onError;
    /**
     * Sent as the call body and also handed back through setRequest on the emitted data, so
     * consumers can see which request produced it.
     */
    final GetweeklyreportRequest req;

    GetWeeklyReportOnSubscribe(boolean onError, GetweeklyreportRequest req) {
        this.onError = onError;
        this.req = req;
    }

    @Override
    public void call(Subscriber<? super GetweeklyreportResponseData> subscriber) {
        // The listener gets this object so it can read onError and req when callbacks fire.
        KPRemoteBusiness.build(req).registeListener(new Version16Req$3$1(this, subscriber)).startRequest();
    }
}
