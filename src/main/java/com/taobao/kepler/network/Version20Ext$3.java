/*
 * Feeds the result of a remote call into an Rx subscriber: on success, the JSON body is decoded as
 * a CheckRoleConfigResponse and only its data part is emitted.
 */
package com.taobao.kepler.network;

import com.taobao.kepler.network.response.CheckRoleConfigResponse;
import com.taobao.kepler.rx.RxRemoteListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class Version20Ext$3 extends RxRemoteListener {
    final Subscriber subscriber;

    public Version20Ext$3(Subscriber parentSubscriber, Subscriber subscriber) {
        super(parentSubscriber);
        // This subscriber, not the parent passed to super, receives each decoded payload.
        this.subscriber = subscriber;
    }

    @Override // com.taobao.kepler.rx.RxRemoteListener
    public void onSuccess(int type, MtopResponse mtopResponse, BaseOutDo obj, Object object) {
        // Parses mtopResponse's raw bytes instead of using the obj argument.
        CheckRoleConfigResponse response = (CheckRoleConfigResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),CheckRoleConfigResponse.class);
        this.subscriber.onNext(response.getData());
    }
}
