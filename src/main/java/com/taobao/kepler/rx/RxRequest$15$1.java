/*
 * Fetches a warning-switch setting through an mtop request and feeds it to an RxJava Subscriber.
 * Success bytes are parsed into a GetWarningSwitchResponse and its data is emitted. Both failure
 * callbacks emit an RxThrowable constructed from the whole MtopResponse.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.GetWarningSwitchResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

 class RxRequest$15$1 implements IRemoteBaseListener {
    GetWarningSwitchSource outer;

    public RxRequest$15$1(GetWarningSwitchSource outer,Subscriber subscriber) {
        this.subscriber = subscriber;

    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        // The whole MtopResponse, not only its message text, is passed to the RxThrowable
        // constructor, unlike the listeners that build a plain Throwable from getRetMsg().
        subscriber.onError(new RxThrowable(mtopResponse));
    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        // jsonToOutputDO decodes the raw bytes into GetWarningSwitchResponse; baseOutDo is not
        // consulted.
        GetWarningSwitchResponse getWarningSwitchResponse = (GetWarningSwitchResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                GetWarningSwitchResponse.class);

        subscriber.onNext(getWarningSwitchResponse.getData());
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        // System errors reuse onError and so also produce an RxThrowable wrapping the response.
        onError(i,mtopResponse,o);
    }

    final Subscriber subscriber ;

}
