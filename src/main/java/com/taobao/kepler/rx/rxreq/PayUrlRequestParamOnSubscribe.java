/*
 * Wraps the pay URL request parameter request for RxJava: nothing is sent at construction, and
 * each subscribe builds a KPRemoteBusiness, registers a CarClubReqPayUrlListener and starts it.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.PayurlrequestparamResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.PayurlrequestparamRequest;
import rx.Subscriber;

public class PayUrlRequestParamOnSubscribe  implements Observable.OnSubscribe<PayurlrequestparamResponseData> {
    final PayurlrequestparamRequest request;

    PayUrlRequestParamOnSubscribe(PayurlrequestparamRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super PayurlrequestparamResponseData> subscriber) {
        // This method signals nothing to the subscriber itself; that is left to the listener.
        KPRemoteBusiness.build(request)
                .registeListener(new CarClubReqPayUrlListener(this, subscriber)).startRequest();
    }
}
