/*
 * Fetches training data over mtop and feeds it to an RxJava Subscriber. On success the bytes are
 * parsed into MTrainingDTOResp, its data is emitted, and the stream completes. Both failure
 * callbacks emit a Throwable with the server's return message.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.MTrainingDTOResp;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

 class RxRequest$2$1 implements IRemoteBaseListener {
    TrainingSource outer;

    public RxRequest$2$1(TrainingSource outer, Subscriber subscriber) {
        this.subscriber = subscriber;

    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        // jsonToOutputDO decodes the raw bytes itself instead of using baseOutDo.
        MTrainingDTOResp mTrainingDTOResp = (MTrainingDTOResp) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), MTrainingDTOResp.class);

        subscriber.onNext(mTrainingDTOResp.getData());
        // onCompleted ends the sequence after exactly one onNext, so downstream completion
        // handlers run.
        subscriber.onCompleted();
    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        // System errors are reported the same way as business errors.
        onError(i,mtopResponse,o);
    }

    final Subscriber subscriber;
}
