/*
 * Makes the FindaccountofflinedailydataoflastdaysRequest subscribable through RxJava. The request
 * is held from construction. Each call to call builds a KPRemoteBusiness for it, registers a
 * FindAccountOfflineDailyDataOfLastDaysListener carrying this object and the subscriber, and then
 * starts it.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindaccountofflinedailydataoflastdaysResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindaccountofflinedailydataoflastdaysRequest;
import rx.Subscriber;

public class FindAccountOfflineDailyDataOfLastDaysOnSubscribe implements Observable.OnSubscribe<FindaccountofflinedailydataoflastdaysResponseData> {
    final FindaccountofflinedailydataoflastdaysRequest request;

    FindAccountOfflineDailyDataOfLastDaysOnSubscribe(FindaccountofflinedailydataoflastdaysRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super FindaccountofflinedailydataoflastdaysResponseData> subscriber) {
        // Subscribing twice sends the request twice, because each call builds its own remote call.
        KPRemoteBusiness.build(request).registeListener(new FindAccountOfflineDailyDataOfLastDaysListener(this, subscriber)).startRequest();
    }
}
