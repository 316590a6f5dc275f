/*
 * Wraps a MyapplylistRequest as an RxJava source. Each subscription builds a remote call, attaches
 * a CarClubReqApplyListListener holding this object and the subscriber, and starts it, so that
 * listener passes results to the subscriber.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.MyapplylistResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.MyapplylistRequest;
import rx.Subscriber;

public class MyApplyListOnSubscribe implements Observable.OnSubscribe<MyapplylistResponseData> {
    final MyapplylistRequest request;

    MyApplyListOnSubscribe(MyapplylistRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super MyapplylistResponseData> subscriber) {
        // One call per subscription, all sharing the request set in the constructor.
        KPRemoteBusiness.build(request)
                .registeListener(new CarClubReqApplyListListener(this, subscriber)).startRequest();
    }
}
