/*
 * Fetches a campaign by id over mtop and delivers it to an RxJava Subscriber. Each success and
 * each failure first passes the MtopResponse to MTLog.d. A success is then parsed into
 * GetCampaignByIdResponse, its data is emitted and the stream completes; a failure emits a
 * Throwable with the return message.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.GetCampaignByIdResponse;
import com.taobao.kepler.utils.MTLog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

 class RxRequest$3$1 implements IRemoteBaseListener {
    CampaignByIdSource outer;

    public RxRequest$3$1(CampaignByIdSource outer, Subscriber subscriber) {
        this.subscriber = subscriber;

    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        // Logging happens before onError, so failed responses are logged even if the subscriber
        // throws.
        MTLog.d(mtopResponse);
        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        MTLog.d(mtopResponse);
        // Parsing starts from the raw bytes; baseOutDo is not used.
        GetCampaignByIdResponse getCampaignByIdResponse = (GetCampaignByIdResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                GetCampaignByIdResponse.class);
        subscriber.onNext(getCampaignByIdResponse.getData());

        // Completes after the one value so downstream operators waiting for termination can
        // finish.
        subscriber.onCompleted();
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        // Routed through onError, so system errors are logged and reported the same way.
        onError(i,mtopResponse,o);
    }

    final Subscriber subscriber;
}
