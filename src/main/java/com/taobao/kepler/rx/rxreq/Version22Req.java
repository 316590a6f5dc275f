/*
 * Static factories that each turn one remote call into an RxJava Observable. Each factory creates
 * and fills its request once, when the factory is called. The returned Observable runs a matching
 * static request method on every subscription, which starts the call through RxRequestUtils with
 * an RxRemoteListener wrapping the subscriber. Only onSuccess is overridden: it parses the raw
 * response bytes into the concrete response type and emits its data. Failure callbacks come from
 * RxRemoteListener.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.request.GetChargeStateRequest;
import com.taobao.kepler.network.request.GetactiveweexversioninfoRequest;
import com.taobao.kepler.network.request.GetlectoridbyuseridRequest;
import com.taobao.kepler.network.request.GetprotocalstateRequest;
import com.taobao.kepler.network.response.GetChargeStateResponse;
import com.taobao.kepler.network.response.GetChargeStateResponseData;
import com.taobao.kepler.network.response.GetactiveweexversioninfoResponse;
import com.taobao.kepler.network.response.GetactiveweexversioninfoResponseData;
import com.taobao.kepler.network.response.GetlectoridbyuseridResponse;
import com.taobao.kepler.network.response.GetlectoridbyuseridResponseData;
import com.taobao.kepler.network.response.GetprotocalstateResponse;
import com.taobao.kepler.network.response.GetprotocalstateResponseData;
import com.taobao.kepler.rx.RxRemoteListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

public class Version22Req {
   /**
    * Takes no arguments; the single request object is reused by every subscription to the returned
    * Observable.
    */
   public static Observable<GetChargeStateResponseData> GetChargeStateRequest() {
      final GetChargeStateRequest request = new GetChargeStateRequest();
      // Nothing is sent until subscription, and each subscription sends one call.
      return Observable.create((Subscriber<? super GetChargeStateResponseData> subscriber) -> {
         Version22Req.requestGetChargeState(request, subscriber);
      });
   }

   /**
    * Every call from this factory asks for the same version type, because the value is fixed here
    * rather than passed in.
    */
   public static Observable<GetactiveweexversioninfoResponseData> GetactiveweexversioninfoRequest() {
      final GetactiveweexversioninfoRequest request = new GetactiveweexversioninfoRequest();
      // Set once at factory time, so all subscriptions send versionType 2.
      request.setVersionType(2L);
      return Observable.create((Subscriber<? super GetactiveweexversioninfoResponseData> subscriber) -> {
         Version22Req.requestGetActiveWeexVersionInfo(request, subscriber);
      });
   }

   /**
    * _userId is copied into the request when the factory runs, so later subscriptions all query
    * that same user id.
    */
   public static Observable<GetlectoridbyuseridResponseData> GetlectoridbyuseridRequest(long _userId) {
      final GetlectoridbyuseridRequest request = new GetlectoridbyuseridRequest();
      request.setUserId(_userId);
      return Observable.create((Subscriber<? super GetlectoridbyuseridResponseData> subscriber) -> {
         Version22Req.requestGetLectorIdByUserId(request, subscriber);
      });
   }

   /**
    * GetprotocalstateResponseDataRequest takes no arguments and sends a GetprotocalstateRequest
    * with its default fields.
    */
   public static Observable<GetprotocalstateResponseData> GetprotocalstateResponseDataRequest() {
      final GetprotocalstateRequest request = new GetprotocalstateRequest();
      return Observable.create((Subscriber<? super GetprotocalstateResponseData> subscriber) -> {
         Version22Req.requestGetProtocalState(request, subscriber);
      });
   }

   /**
    * Public, so callers can drive the call with their own request and subscriber. The anonymous
    * listener captures the subscriber and emits the parsed data to it.
    */
   public static void requestGetChargeState(GetChargeStateRequest request, Subscriber<? super GetChargeStateResponseData> subscriber) {
      RxRequestUtils.startRequest(request, new RxRemoteListener(subscriber) {
         @Override
         public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // baseOutDo is not used; the raw bytes are parsed again into GetChargeStateResponse,
            // and only getData() is emitted.
            GetChargeStateResponse getChargeStateResponse = (GetChargeStateResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetChargeStateResponse.class);
            subscriber.onNext(getChargeStateResponse.getData());
         }
      });
   }

   /**
    * Same pattern as requestGetChargeState, for the active weex version info response.
    */
   public static void requestGetActiveWeexVersionInfo(GetactiveweexversioninfoRequest request, Subscriber<? super GetactiveweexversioninfoResponseData> subscriber) {
      RxRequestUtils.startRequest(request, new RxRemoteListener(subscriber) {
         @Override
         public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // The body is converted from raw JSON into the concrete response, and its data part
            // goes to the subscriber.
            GetactiveweexversioninfoResponse getactiveweexversioninfoResponse = (GetactiveweexversioninfoResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetactiveweexversioninfoResponse.class);
            subscriber.onNext(getactiveweexversioninfoResponse.getData());
         }
      });
   }

   /**
    * Same pattern again, for the lector id looked up by user id.
    */
   public static void requestGetLectorIdByUserId(GetlectoridbyuseridRequest request, Subscriber<? super GetlectoridbyuseridResponseData> subscriber) {
      RxRequestUtils.startRequest(request, new RxRemoteListener(subscriber) {
         @Override
         public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // The parsed response's data is what subscribers receive; the envelope is dropped.
            GetlectoridbyuseridResponse getlectoridbyuseridResponse = (GetlectoridbyuseridResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetlectoridbyuseridResponse.class);
            subscriber.onNext(getlectoridbyuseridResponse.getData());
         }
      });
   }

   /**
    * Same pattern, for the protocal state response.
    */
   public static void requestGetProtocalState(GetprotocalstateRequest request, Subscriber<? super GetprotocalstateResponseData> subscriber) {
      RxRequestUtils.startRequest(request, new RxRemoteListener(subscriber) {
         @Override
         public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // Converts the raw body into GetprotocalstateResponse and emits its data.
            GetprotocalstateResponse getprotocalstateResponse = (GetprotocalstateResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetprotocalstateResponse.class);
            subscriber.onNext(getprotocalstateResponse.getData());
         }
      });
   }
}
