/*
 * Sends a list of keywords to the server as a "concern" request and exposes the result as an
 * RxJava Observable. The request is posted with POST, and the listener's callbacks either emit the
 * parsed response data or signal an error to the subscriber.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.KeywordOptResult;
import com.taobao.kepler.network.request.ConcernSeniorKeywordRequest;
import com.taobao.kepler.network.response.ConcernKeywordResponse;
import com.taobao.kepler.network.response.ConcernKeywordResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

public class ConcernKeywordRxApi {

    /**
     * The request object is built once, when this method runs, so every subscription to the
     * returned Observable posts the same keyword list; nothing is sent until something subscribes.
     */
    public static Observable<ConcernKeywordResponseData> ConcernSeniorKeywordRequest(List<KeywordOptResult> concernKeywordList){
        final ConcernSeniorKeywordRequest request = new ConcernSeniorKeywordRequest();
        request.concernKeywordList = concernKeywordList;
        return Observable.create(new Observable.OnSubscribe<ConcernKeywordResponseData>() {
            @Override
            public void call(final Subscriber<? super ConcernKeywordResponseData> subscriber) {
                // Each subscriber starts its own POST call, and its results reach that subscriber
                // only through these listener callbacks.
                KPRemoteBusiness.build(request, MethodEnum.POST)
                        .registeListener(new IRemoteBaseListener() {
                            @Override
                            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                                // Parses the raw response bytes into the response type rather than
                                // using the baseOutDo argument, then emits only the data payload.
                                ConcernKeywordResponse response = (ConcernKeywordResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), ConcernKeywordResponse.class);
                                subscriber.onNext(response.getData());
                            }

                            @Override
                            public void onError(int i, MtopResponse mtopResponse, Object o) {
                                // For a business failure, the server's return message becomes the
                                // error text.
                                subscriber.onError(new RxThrowable(mtopResponse.getRetMsg()));
                            }

                            @Override
                            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                                // A system-level failure carries no message, only the boolean flag
                                // passed to RxThrowable.
                                subscriber.onError(new RxThrowable(true));
                            }
                        }).startRequest();
            }
        });
    }
}
