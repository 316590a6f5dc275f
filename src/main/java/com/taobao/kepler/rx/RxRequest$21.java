/*
 * Handles the success of a camp sign-in request by parsing the bytes into
 * MtopKeplerAccountserviceCampsigninResponse and emitting its data. Error callbacks are not
 * overridden, so RxRemoteListener's handling applies to them.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.MtopKeplerAccountserviceCampsigninResponse;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

 class RxRequest$21 extends RxRemoteListener {


    /**
     * parent is handed to RxRemoteListener, while subscriber is stored here and is the one that
     * receives the parsed data.
     */
    public RxRequest$21(Subscriber parent,Subscriber subscriber) {
        super(parent);
        this.subscriber = subscriber;

    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        MtopKeplerAccountserviceCampsigninResponse mtopKeplerAccountserviceCampsigninResponse = (MtopKeplerAccountserviceCampsigninResponse) MtopConvert.jsonToOutputDO(
                mtopResponse.getBytedata(),
                MtopKeplerAccountserviceCampsigninResponse.class);
        // Only onNext is called; no onCompleted is sent from this override.
        subscriber.onNext(mtopKeplerAccountserviceCampsigninResponse.getData());
    }



    final Subscriber subscriber ;
}
