/*
 * Handles the success of an account-total request by decoding the bytes into
 * GetaccounttotalResponse and emitting its data. Error callbacks come from RxRemoteListener, since
 * this class overrides none of them.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.GetaccounttotalResponse;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

 class RxRequest$26 extends RxRemoteListener {


    /**
     * The first subscriber is given to the superclass; the second is kept for emitting data.
     */
    public RxRequest$26(Subscriber parent,Subscriber subscriber) {
        super(parent);
        this.subscriber = subscriber;

    }


    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        GetaccounttotalResponse getaccounttotalResponse = (GetaccounttotalResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetaccounttotalResponse.class);

        // A single onNext; completion is not signalled here.
        subscriber.onNext(getaccounttotalResponse.getData());
    }

    final Subscriber subscriber ;
}
