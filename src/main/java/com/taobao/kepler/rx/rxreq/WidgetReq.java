/*
 * Builds an RxJava Observable for the widget data call. The factory fills a GetwidgetdataRequest
 * with the product line once. Each subscription then builds a POST remote call with an inline
 * listener and starts it. On success the listener parses the raw bytes and emits the data. The two
 * failure callbacks call onError directly with an RxThrowable built from retMsg.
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

public class WidgetReq {
   /**
    * The product line is stored when the factory runs, so every subscription to the returned
    * Observable sends that same value.
    */
   public static Observable<GetwidgetdataResponseData> GetwidgetdataRequest(String _productLine) {
      final GetwidgetdataRequest request = new GetwidgetdataRequest();
      request.setProductLine(_productLine);
      return Observable.create(new Observable.OnSubscribe<GetwidgetdataResponseData>() {
         @Override
         public void call(final Subscriber<? super GetwidgetdataResponseData> subscriber) {
            // Uses POST explicitly, and the listener is registered in the same chain that starts
            // the call, on every subscription.
            KPRemoteBusiness.build(request, MethodEnum.POST).registeListener(new IRemoteBaseListener() {
               @Override
               public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                  // baseOutDo is ignored; the raw JSON bytes are converted into
                  // GetwidgetdataResponse, and only getData() is emitted.
                  GetwidgetdataResponse getwidgetdataResponse = (GetwidgetdataResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetwidgetdataResponse.class);
                  subscriber.onNext(getwidgetdataResponse.getData());
               }

               @Override
               public void onError(int requestId, MtopResponse mtopResponse, Object o) {
                  // Uses the message-only RxThrowable constructor and passes the throwable itself,
                  // without outputStackTrace.
                  subscriber.onError(new RxThrowable(mtopResponse.getRetMsg()));
               }

               @Override
               public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                  // Uses the two-argument constructor with the flag set to true, so this path can
                  // be told apart from onError.
                  subscriber.onError(new RxThrowable(true, mtopResponse.getRetMsg()));
               }
            }).startRequest();
         }
      });
   }
}
