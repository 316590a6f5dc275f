/*
 * Exposes the hourly report request for today or another day as an Observable.OnSubscribe. The
 * constructor stores the request, and each subscription reuses that same request object to build
 * and start a new remote call.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindaccountrpthourdataoftodayotherdayResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindaccountrpthourdataoftodayotherdayRequest;
import rx.Subscriber;

public class FindAccountRptHourDataOfTodayOtherdayOnSubscribe implements Observable.OnSubscribe<FindaccountrpthourdataoftodayotherdayResponseData> {
    final FindaccountrpthourdataoftodayotherdayRequest request;

    FindAccountRptHourDataOfTodayOtherdayOnSubscribe(FindaccountrpthourdataoftodayotherdayRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super FindaccountrpthourdataoftodayotherdayResponseData> subscriber) {
        // Passing this lets the listener reach the stored request alongside the subscriber.
        KPRemoteBusiness.build(request).registeListener(new FindAccountRptHourDataOfTodayOtherdayListener(this, subscriber)).startRequest();
    }
}
