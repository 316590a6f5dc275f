/*
 * Bridges a keyword-list submission made through KPRemoteBusiness into an Observable. It follows
 * the same pattern as the camp request helpers, but failures arrive as RxThrowable. System errors
 * use the boolean constructor, and business errors carry the server's ret message.
 */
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
 * 以 POST 方式提交关注的关键词，结果通过 Observable 发出。
 */

public class ConcernSeniorKeywordRx {
    public static Observable<ConcernKeywordResponseData> ConcernSeniorKeywordRequest(List<MConcernKeywordDTO> concernKeywordList){
        ConcernSeniorKeywordRequest request = new ConcernSeniorKeywordRequest();
        // The caller's list object itself is assigned to the public field; no copy is made.
        request.concernKeywordList = concernKeywordList;
        return Observable.create(new Observable.OnSubscribe<ConcernKeywordResponseData>() {
            @Override
            public void call(final Subscriber<? super ConcernKeywordResponseData> subscriber) {
                // POST is passed to build explicitly. Each subscription builds and starts a new
                // call around the same request.
                KPRemoteBusiness.build(request, MethodEnum.POST).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        // System errors carry no ret message here, while onError below passes the
                        // message instead.
                        subscriber.onError(new RxThrowable(true));
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        ConcernKeywordResponse responsel = (ConcernKeywordResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), ConcernKeywordResponse.class);
                        // Only onNext is called on success; onCompleted is not.
                        subscriber.onNext(responsel.getData());
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();

            }
        });
    }

}
