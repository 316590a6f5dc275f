/*
 * Sends the stored ReplaceRptFieldRequest on each subscribe, with a ReplaceRptFieldListener
 * registered on the remote call before it starts.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.ReplaceRptFieldResponseData;

import rx.Observable;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.ReplaceRptFieldRequest;
import rx.Subscriber;

public class ReplaceRptFieldOnSubscribe implements Observable.OnSubscribe<ReplaceRptFieldResponseData> {
    final ReplaceRptFieldRequest request;

    ReplaceRptFieldOnSubscribe(ReplaceRptFieldRequest request) {
        this.request = request;
    }

    @Override
    public void call(final Subscriber<? super ReplaceRptFieldResponseData> subscriber) {
        // The listener is given this object and the subscriber; repeated subscribes resend the
        // request.
        KPRemoteBusiness.build(request).registeListener(new ReplaceRptFieldListener(this, subscriber)).startRequest();
    }
}
