/*
 * Sends the last-week hot training list request when subscribed, with a Version16Req$5$1 listener
 * that receives this object and the subscriber.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindlastweekhottraininglistResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindlastweekhottraininglistRequest;
import rx.Subscriber;

public class FindLastWeekHotTrainingListOnSubscribe implements Observable.OnSubscribe<FindlastweekhottraininglistResponseData> {
    /**
     * Flag fixed at construction; it travels with this object into the listener.
     */
    final boolean onError;
    final FindlastweekhottraininglistRequest req;

    FindLastWeekHotTrainingListOnSubscribe(boolean onError, FindlastweekhottraininglistRequest req) {
        this.onError = onError;
        this.req = req;
    }

    @Override
    public void call(Subscriber<? super FindlastweekhottraininglistResponseData> subscriber) {
        // The listener is attached before startRequest in one chain.
        KPRemoteBusiness.build(req).registeListener(new Version16Req$5$1(this, subscriber)).startRequest();
    }
}
