/*
 * Fetches an adgroup by id over mtop and delivers it to an RxJava Subscriber. A success logs the
 * MtopResponse with MTLog.d, parses the bytes into GetAdgroupByIdResponse, emits its data and
 * completes. Failures emit a Throwable with the return message and are not logged.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.GetAdgroupByIdResponse;
import com.taobao.kepler.utils.MTLog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

 class RxRequest$4$1 implements IRemoteBaseListener {
    AdgroupByIdSource outer;

    public RxRequest$4$1(AdgroupByIdSource outer,Subscriber subscriber) {
        this.subscriber = subscriber;

    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        // Logging happens before parsing, so the raw response is recorded even if jsonToOutputDO
        // or the cast fails.
        MTLog.d(mtopResponse);
        GetAdgroupByIdResponse getAdgroupByIdResponse = (GetAdgroupByIdResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                GetAdgroupByIdResponse.class);

        subscriber.onNext(getAdgroupByIdResponse.getData());
        // onCompleted follows the single onNext, which makes this a one-shot stream.
        subscriber.onCompleted();
    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        // System errors share onError's Throwable built from getRetMsg().
        onError(i,mtopResponse,o);
    }

    final Subscriber subscriber ;
}
