/*
 * Gets keyword counts for a list of adgroups through mtop and passes them on as a Map. Success
 * bytes become a GetKeywordCountByAdgroupIdListResponse whose data is cast to Map and emitted.
 * Either failure emits a Throwable built from getRetMsg().
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.GetKeywordCountByAdgroupIdListResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

 class RxRequest$20$1 implements IRemoteBaseListener {
    StringMapSource outer;


    public RxRequest$20$1(StringMapSource outer,Subscriber subscriber) {
        this.subscriber = subscriber;

    }

    @Override
    public void onSuccess(int code, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        // Typed as BaseOutDo because getData() is reached through the base class;
        // GetKeywordCountByAdgroupIdListResponse.class only guides the parsing.
        BaseOutDo getKeywordCountByAdgroupIdListResponse = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                GetKeywordCountByAdgroupIdListResponse.class);
        // A non-Map payload makes this raw cast throw ClassCastException inside the callback. The
        // stream is not completed here.
        subscriber.onNext((Map) getKeywordCountByAdgroupIdListResponse.getData());
    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        // Shares onError so both failure paths emit the same Throwable.
        onError(i,mtopResponse,o);
    }

    final Subscriber subscriber ;


}
