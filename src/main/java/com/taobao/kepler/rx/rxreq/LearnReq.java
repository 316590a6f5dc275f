package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.CancelzanRequest;
import com.taobao.kepler.network.request.CollectserviceZanRequest;
import com.taobao.kepler.network.request.Findlatest4applytraininglistRequest;
import com.taobao.kepler.network.request.GetconcernlectornewtagRequest;
import com.taobao.kepler.network.response.Findlatest4applytraininglistResponse;
import com.taobao.kepler.network.response.Findlatest4applytraininglistResponseData;
import com.taobao.kepler.network.response.GetconcernlectornewtagResponse;
import com.taobao.kepler.network.response.GetconcernlectornewtagResponseData;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

/**
 * Remote calls for the learning screens, each wrapped in a cold Observable that sends its request
 * on subscribe.
 */
public class LearnReq {

    /**
     * Emits at most three of the latest trainings. The request carries no parameters.
     */
    public static Observable<Findlatest4applytraininglistResponseData> Findlatest4applytraininglistRequest() {
        final Findlatest4applytraininglistRequest request = new Findlatest4applytraininglistRequest();
        return Observable.create(new Observable.OnSubscribe<Findlatest4applytraininglistResponseData>() {
            @Override
            public void call(Subscriber<? super Findlatest4applytraininglistResponseData> subscriber) {
                KPRemoteBusiness.build(request)
                        .registeListener(new IRemoteBaseListener() {
                            @Override
                            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                                onError(i,mtopResponse,o);
                            }

                            @Override
                            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                                // The body is parsed from the raw bytes, and the trimming below
                                // works on that parsed copy.
                                Findlatest4applytraininglistResponse res = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), Findlatest4applytraininglistResponse.class);

                                // Keeps only the first three entries. For example, five results
                                // become indexes 0 to 2, and three or fewer are left unchanged.
                                if(res.getData().result.size() > 3){
                                    // subList returns a view backed by the parsed list, not a
                                    // separate copy.
                                    res.getData().result = res.getData().result.subList(0,3);
                                }

                                subscriber.onNext(res.getData());
                            }

                            @Override
                            public void onError(int i, MtopResponse mtopResponse, Object o) {
                                subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                            }
                        }).startRequest();
            }
        });
    }


    /**
     * Emits the raw MtopResponse, because the caller needs no parsed body from this call.
     */
    public static Observable<MtopResponse> CollectserviceZanRequest(long objectId, int objectType) {
        final CollectserviceZanRequest request = new CollectserviceZanRequest();
        // The fields are set directly; the request is built once and reused on every subscription.
        request.objectId = objectId;
        request.objectType = objectType;
        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(Subscriber<? super MtopResponse> subscriber) {
                KPRemoteBusiness.build(request)
                        .registeListener(new IRemoteBaseListener() {
                            @Override
                            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                                // System errors take the same path as business errors and surface
                                // as a Throwable with the return message.
                                onError(i,mtopResponse,o);
                            }

                            @Override
                            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                                subscriber.onNext(mtopResponse);
                            }

                            @Override
                            public void onError(int i, MtopResponse mtopResponse, Object o) {
                                subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                            }
                        }).startRequest();
            }
        });
    }


    /**
     * Counterpart of CollectserviceZanRequest, with the same parameters and raw-response emission.
     */
    public static Observable<MtopResponse> CancelzanRequest(long objectId, int objectType) {
        final CancelzanRequest request = new CancelzanRequest();
        request.objectId = objectId;
        request.objectType = objectType;
        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(Subscriber<? super MtopResponse> subscriber) {
                KPRemoteBusiness.build(request)
                        .registeListener(new IRemoteBaseListener() {
                            @Override
                            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                                // Routes system failures through onError so subscribers see a
                                // single error form.
                                onError(i,mtopResponse,o);
                            }

                            @Override
                            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                                subscriber.onNext(mtopResponse);
                            }

                            @Override
                            public void onError(int i, MtopResponse mtopResponse, Object o) {
                                subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                            }
                        }).startRequest();
            }
        });
    }


    /**
     * The time string is passed on unchanged, including null, and it is not parsed here.
     */
    public static Observable<GetconcernlectornewtagResponseData> GetconcernlectornewtagRequest(String lastNewTimeStr){
        final GetconcernlectornewtagRequest request = new GetconcernlectornewtagRequest();
        request.setLastNewTimeStr(lastNewTimeStr);

        return Observable.create(new Observable.OnSubscribe<GetconcernlectornewtagResponseData>() {
            @Override
            public void call(Subscriber<? super GetconcernlectornewtagResponseData> subscriber) {
                KPRemoteBusiness.build(request)
                        .registeListener(new IRemoteBaseListener() {
                            @Override
                            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                                // Delegates to onError so every failure carries the server's
                                // return message.
                                onError(i,mtopResponse,o);
                            }

                            @Override
                            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                                GetconcernlectornewtagResponse res = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetconcernlectornewtagResponse.class);
                                subscriber.onNext(res.getData());
                            }

                            @Override
                            public void onError(int i, MtopResponse mtopResponse, Object o) {
                                subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                            }
                        }).startRequest();
            }
        });
    }
}
