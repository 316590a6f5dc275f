/*
 * Wraps the weekly report version list request so that it is sent on subscribe, with a
 * Version16Req$6$1 listener registered.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindweeklyreportversionlistResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindweeklyreportversionlistRequest;
import rx.Subscriber;

public class FindWeeklyReportVersionListOnSubscribe implements Observable.OnSubscribe<FindweeklyreportversionlistResponseData> {
    final FindweeklyreportversionlistRequest req;

    FindWeeklyReportVersionListOnSubscribe(FindweeklyreportversionlistRequest req) {
        this.req = req;
    }

    @Override
    public void call(Subscriber<? super FindweeklyreportversionlistResponseData> subscriber) {
        // Both this object and the subscriber go to the listener; this method itself emits
        // nothing.
        KPRemoteBusiness.build(req).registeListener(new Version16Req$6$1(this, subscriber)).startRequest();
    }
}
