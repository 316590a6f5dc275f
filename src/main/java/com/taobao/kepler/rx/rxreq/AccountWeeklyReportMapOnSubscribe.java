/*
 * Wraps the weekly report chart request as an Observable.OnSubscribe whose values are maps from
 * Long keys to MAccountWeeklyReportDTO; the network call is made only when a subscriber arrives.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.model.MAccountWeeklyReportDTO;

import java.util.Map;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetweeklyreportadgroupchartRequest;
import rx.Subscriber;

public class AccountWeeklyReportMapOnSubscribe implements Observable.OnSubscribe<Map<Long, MAccountWeeklyReportDTO>> {
    final GetweeklyreportadgroupchartRequest req;

    AccountWeeklyReportMapOnSubscribe(GetweeklyreportadgroupchartRequest req) {
        this.req = req;
    }

    @Override
    public void call(Subscriber<? super Map<Long, MAccountWeeklyReportDTO>> subscriber) {
        // Hands both this object and the subscriber to the listener, so the listener can reach the
        // request and the subscriber together.
        KPRemoteBusiness.build(req).registeListener(new Version16Req$7$1(this, subscriber)).startRequest();
    }
}
