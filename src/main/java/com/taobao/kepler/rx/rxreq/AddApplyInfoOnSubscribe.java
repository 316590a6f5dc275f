/*
 * Turns an add-apply-info request into an Observable source: every subscribe builds a fresh remote
 * call for the stored request and starts it with a CarClubReqAddApplyListener.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.AddapplyinfoResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.AddapplyinfoRequest;
import rx.Subscriber;

public class AddApplyInfoOnSubscribe implements Observable.OnSubscribe<AddapplyinfoResponseData>  {
    final AddapplyinfoRequest request;

    AddApplyInfoOnSubscribe(AddapplyinfoRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super AddapplyinfoResponseData> subscriber) {
        // The listener is registered before startRequest in the same chain, so it is in place when
        // the call begins.
        KPRemoteBusiness.build(request)
                .registeListener(new CarClubReqAddApplyListener(this, subscriber)).startRequest();
    }
}
