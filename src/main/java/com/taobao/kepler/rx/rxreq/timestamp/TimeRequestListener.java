/*
 * Listener for the timestamp call that parses the raw response bytes into a GetTimestampResponse
 * and pushes the contained Date to a subscriber.
 */
package com.taobao.kepler.rx.rxreq.timestamp;

import com.taobao.kepler.rx.RxRemoteListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

/**
 * RemoteBusiness请求结果的封装类。
 */
class TimeRequestListener extends RxRemoteListener {
    final Subscriber subscriber;
    /**
     * super_ goes to the RxRemoteListener constructor, while subscriber is kept here as the
     * receiver of the parsed Date.
     */
    public TimeRequestListener(Subscriber super_, Subscriber subscriber) {
        super(super_);
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo dataObject, Object utArgs) {
        //从response中拿出服务端返回的json串
        GetTimestampResponse getTimestampResponse = (GetTimestampResponse) MtopConvert.jsonToOutputDO(response.getBytedata(), GetTimestampResponse.class);
        // Only onNext is called here with the Date.
        subscriber.onNext(getTimestampResponse.getData().t);
    }
}
