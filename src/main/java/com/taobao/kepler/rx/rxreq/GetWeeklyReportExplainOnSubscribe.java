/*
 * Sends the weekly report explain request on subscribe, with a Version16Req$4$1 listener
 * registered; like the hot training source, it carries an onError flag alongside the request.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetweeklyreportexplainResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetweeklyreportexplainRequest;
import rx.Subscriber;

public class GetWeeklyReportExplainOnSubscribe  implements Observable.OnSubscribe<GetweeklyreportexplainResponseData> {
    /**
     * Set once in the constructor and reachable by the listener through this.
     */
    final boolean onError;
    final GetweeklyreportexplainRequest req;

    GetWeeklyReportExplainOnSubscribe(boolean onError, GetweeklyreportexplainRequest req) {
        this.onError = onError;
        this.req = req;
    }

    @Override
    public void call(Subscriber<? super GetweeklyreportexplainResponseData> subscriber) {
        KPRemoteBusiness.build(req).registeListener(new Version16Req$4$1(this, subscriber)).startRequest();
    }
}
