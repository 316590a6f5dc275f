/*
 * Turns a remote call's success callback into an Rx emission: the raw JSON body of the response is
 * parsed as a GetRoleAndInterestDataResponse, and its data payload is passed to the stored
 * subscriber.
 */
package com.taobao.kepler.network;

import com.taobao.kepler.network.response.GetRoleAndInterestDataResponse;
import com.taobao.kepler.rx.RxRemoteListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class Version20Ext$1 extends RxRemoteListener {
    final Subscriber subscriber;

    public Version20Ext$1(Subscriber parentSubscriber, Subscriber subscriber) {
        // parentSubscriber goes to RxRemoteListener, and the subscriber field receives the parsed
        // data.
        super(parentSubscriber);
        this.subscriber = subscriber;
    }

    @Override // com.taobao.kepler.rx.RxRemoteListener
    public void onSuccess(int type, MtopResponse mtopResponse, BaseOutDo obj, Object object) {
        // The obj argument is ignored, so the typed response is rebuilt from the raw bytes of
        // mtopResponse.
        GetRoleAndInterestDataResponse response = (GetRoleAndInterestDataResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),GetRoleAndInterestDataResponse.class);
        this.subscriber.onNext(response.getData());
    }
}
