/*
 * Wraps a GetapplyinfobyidRequest as an RxJava source. On each subscription it builds a remote
 * call for the stored request, registers a CarClubReqApplyInfoListener holding this object and the
 * subscriber, and starts the call, which then delivers results to the subscriber.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetapplyinfobyidResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetapplyinfobyidRequest;
import rx.Subscriber;

public class GetApplyInfoByIdOnSubscribe implements Observable.OnSubscribe<GetapplyinfobyidResponseData> {
    final GetapplyinfobyidRequest request;

    GetApplyInfoByIdOnSubscribe(GetapplyinfobyidRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super GetapplyinfobyidResponseData> subscriber) {
        // Build, register and start run as one chain on every subscription, so resubscribing
        // repeats the call.
        KPRemoteBusiness.build(request)
                .registeListener(new CarClubReqApplyInfoListener(this, subscriber)).startRequest();
    }
}
