package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.MConcernKeywordDTO;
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

/**
 * Wraps remote requests in Observables. Each subscription sends its own request.
 */
public class CampReq {

    /**
     * The same request object, holding the caller's list, is reused by every subscription. Each
     * success emits one value, and onCompleted is never called.
     */
    public static Observable<ConcernKeywordResponseData> ConcernSeniorKeywordRequest(List<MConcernKeywordDTO> concernKeywordList) {
        final ConcernSeniorKeywordRequest request = new ConcernSeniorKeywordRequest();
        request.concernKeywordList = concernKeywordList;

        return Observable.create(new Observable.OnSubscribe<ConcernKeywordResponseData>() {
            @Override
            public void call(Subscriber<? super ConcernKeywordResponseData> subscriber) {
                // This request is always sent as POST.
                KPRemoteBusiness.build(request, MethodEnum.POST)
                        .registeListener(new IRemoteBaseListener() {
                            @Override
                            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                                // System errors carry a flag instead of a server message, so
                                // callers can tell them apart from business errors.
                                subscriber.onError(new RxThrowable(true));
                            }

                            @Override
                            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                                // The body is parsed from the raw bytes; baseOutDo is not used.
                                ConcernKeywordResponse res = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), ConcernKeywordResponse.class);
                                subscriber.onNext(res.getData());
                            }

                            @Override
                            public void onError(int i, MtopResponse mtopResponse, Object o) {
                                // Business errors pass on the server's return message.
                                subscriber.onError(new RxThrowable(mtopResponse.getRetMsg()));
                            }
                        }).startRequest();
            }
        });
    }
}
