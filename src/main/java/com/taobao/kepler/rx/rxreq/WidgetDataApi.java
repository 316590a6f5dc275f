/*
 * Exposes the widget-data remote call as an Observable. The request is built once with the given
 * product line. Each subscription registers a listener on a new KPRemoteBusiness POST call and
 * starts it. On success, the raw response bytes are parsed and their data is emitted. Both failure
 * callbacks wrap the response's return message in an RxThrowable and pass it to onError.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.GetwidgetdataRequest;
import com.taobao.kepler.network.response.GetwidgetdataResponse;
import com.taobao.kepler.network.response.GetwidgetdataResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

public class WidgetDataApi {


    public static Observable<GetwidgetdataResponseData> GetwidgetdataRequest(final String producLine) {
        // The request is built outside the hook, so every subscription to the returned Observable
        // sends this same request object again.
        final GetwidgetdataRequest request = new GetwidgetdataRequest();
        request.setProductLine(producLine);
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                subscribeRemote((Subscriber<? super GetwidgetdataResponseData>) subscriber);
            }

            public void subscribeRemote(final Subscriber<? super GetwidgetdataResponseData> subscriber) {
                // The listener is registered first, and startRequest is chained on the result, so
                // each subscribe issues one call.
                KPRemoteBusiness.build(request, MethodEnum.POST).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int code, MtopResponse response, Object handler) {
                        // System errors pass true as the first RxThrowable argument, unlike the
                        // business-error path in onError below.
                        RxThrowable throwable = new RxThrowable(true, response.getRetMsg());
                        subscriber.onError(throwable);
                    }

                    @Override
                    public void onSuccess(int requestType, MtopResponse mtopResponse,
                                          BaseOutDo mtopBaseOutDo, Object handler) {
                        // The body is parsed again from the raw bytes into GetwidgetdataResponse,
                        // and the already converted mtopBaseOutDo is not used.
                        GetwidgetdataResponse response = (GetwidgetdataResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetwidgetdataResponse.class);
                        subscriber.onNext(response.getData());
                    }

                    @Override
                    public void onError(int requestType, MtopResponse mtopResponse, Object handler) {
                        RxThrowable throwable = new RxThrowable(mtopResponse.getRetMsg());
                        subscriber.onError(throwable);
                    }
                }).startRequest();
            }
        });
    }
}
