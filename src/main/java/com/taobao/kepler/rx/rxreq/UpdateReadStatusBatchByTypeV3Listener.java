/*
 * Bridges the MTOP callbacks for the V3 batch read-status update by type to an RxJava subscriber.
 * onSuccess decodes the response body into Updatereadstatusbatchbytypev3Response and emits its
 * data through onNext. Business and system errors each send an RxThrowable holding the server's
 * message straight to onError, flagged false or true.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.Updatereadstatusbatchbytypev3Response;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class UpdateReadStatusBatchByTypeV3Listener implements IRemoteBaseListener {

    /**
     * The only subscriber this listener reports to; it is assigned once in the constructor.
     */
    final Subscriber subscriber;
    UpdateReadStatusBatchByTypeV3OnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // jsonToOutputDO decodes response.getBytedata(), and the class literal it receives must
        // match the cast.
        Updatereadstatusbatchbytypev3Response output = (Updatereadstatusbatchbytypev3Response) MtopConvert.jsonToOutputDO(response.getBytedata(),
                Updatereadstatusbatchbytypev3Response.class);
        subscriber.onNext(output.getData());
    }

    public UpdateReadStatusBatchByTypeV3Listener(UpdateReadStatusBatchByTypeV3OnSubscribe onSubscribe, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // The new RxThrowable is sent as built, with no outputStackTrace call, and its flag is
        // false.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()));
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // Same as onError except that the flag is true, marking the system-error path.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()));
    }
}
