/*
 * Connects one mtop remote request to an RxJava Subscriber. On success it parses the response
 * bytes into a FindrelationtraininglistbyoriginidResponse and emits only its data payload.
 * Business and system failures both reach the subscriber as a plain Throwable whose message is the
 * server's return message.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.FindrelationtraininglistbyoriginidResponse;
import com.taobao.kepler.network.response.FindrelationtraininglistbyoriginidResponseData;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

 class RxRequest$1$1 implements IRemoteBaseListener {
    RelationTrainingListSource outer;

    public RxRequest$1$1(RelationTrainingListSource outer,Subscriber subscriber) {
        this.subscriber = subscriber;

    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        // The raw bytes are parsed again with jsonToOutputDO and the baseOutDo argument is
        // ignored. The cast therefore relies on the bytes having the
        // FindrelationtraininglistbyoriginidResponse shape.
        FindrelationtraininglistbyoriginidResponse findrelationtraininglistbyoriginidResponse = (FindrelationtraininglistbyoriginidResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                FindrelationtraininglistbyoriginidResponse.class);
        FindrelationtraininglistbyoriginidResponseData data = findrelationtraininglistbyoriginidResponse.getData() ;
        // Only onNext is sent from this class; no onCompleted follows the single value.
        subscriber.onNext(data);
    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        // Delegating to onError gives system errors the same Throwable, built from getRetMsg(), as
        // business errors.
        onError(i,mtopResponse,o);
    }

    final Subscriber subscriber ;
}
