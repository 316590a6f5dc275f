/*
 * Static factories that each turn one remote call into an RxJava Observable. Each factory builds
 * and fills its request once, and the returned Observable calls a matching static request method
 * on every subscription. That method starts the call through RxRequestUtils with an
 * RxRemoteListener that wraps the subscriber. Only onSuccess is overridden: it parses the raw
 * response bytes into the concrete response type and emits its data. The other callbacks come from
 * RxRemoteListener.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.request.CountuseroperationRequest;
import com.taobao.kepler.network.request.FindcompositehotcourselistRequest;
import com.taobao.kepler.network.request.WhetherpopupmessagereminderRequest;
import com.taobao.kepler.network.response.CountuseroperationResponse;
import com.taobao.kepler.network.response.CountuseroperationResponseData;
import com.taobao.kepler.network.response.FindcompositehotcourselistResponse;
import com.taobao.kepler.network.response.FindcompositehotcourselistResponseData;
import com.taobao.kepler.network.response.WhetherpopupmessagereminderResponse;
import com.taobao.kepler.network.response.WhetherpopupmessagereminderResponseData;
import com.taobao.kepler.rx.RxRemoteListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

public class Version21Req {
   /**
    * The request is created and its type set when the factory is called, not when subscribed.
    * Every subscriber to the returned Observable therefore sends the same request object with the
    * same _type.
    */
   public static Observable<CountuseroperationResponseData> CountuseroperationRequest(String _type) {
      final CountuseroperationRequest request = new CountuseroperationRequest();
      request.setType(_type);
      // Observable.create defers the call until subscription, so nothing is sent if no one
      // subscribes.
      return Observable.create((Subscriber<? super CountuseroperationResponseData> subscriber) -> {
         Version21Req.requestCountUserOperation(request, subscriber);
      });
   }

   /**
    * Takes no parameters; the request is sent with its default field values.
    */
   public static Observable<FindcompositehotcourselistResponseData> FindcompositehotcourselistRequest() {
      final FindcompositehotcourselistRequest request = new FindcompositehotcourselistRequest();
      return Observable.create((Subscriber<? super FindcompositehotcourselistResponseData> subscriber) -> {
         Version21Req.requestFindCompositeHotCourseList(request, subscriber);
      });
   }

   /**
    * Also takes no parameters; the single request object is shared by all subscriptions to the
    * returned Observable.
    */
   public static Observable<WhetherpopupmessagereminderResponseData> WhetherpopupmessagereminderRequest() {
      final WhetherpopupmessagereminderRequest request = new WhetherpopupmessagereminderRequest();
      return Observable.create((Subscriber<? super WhetherpopupmessagereminderResponseData> subscriber) -> {
         Version21Req.requestWhetherPopupMessageReminder(request, subscriber);
      });
   }

   /**
    * Public, so callers can pass their own request and subscriber instead of going through the
    * factory. The listener captures the subscriber, so onSuccess emits straight to it.
    */
   public static void requestCountUserOperation(CountuseroperationRequest request, Subscriber<? super CountuseroperationResponseData> subscriber) {
      RxRequestUtils.startRequest(request, new RxRemoteListener(subscriber) {
         @Override
         public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // baseOutDo is ignored; the raw bytes are parsed again into the concrete response
            // type, and only getData() is emitted.
            CountuseroperationResponse countuseroperationResponse = (CountuseroperationResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), CountuseroperationResponse.class);
            subscriber.onNext(countuseroperationResponse.getData());
         }
      });
   }

   /**
    * Same pattern as requestCountUserOperation, specialised for the composite hot course list
    * response.
    */
   public static void requestFindCompositeHotCourseList(FindcompositehotcourselistRequest request, Subscriber<? super FindcompositehotcourselistResponseData> subscriber) {
      RxRequestUtils.startRequest(request, new RxRemoteListener(subscriber) {
         @Override
         public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // The data is parsed from the raw JSON body rather than taken from baseOutDo.
            FindcompositehotcourselistResponse findcompositehotcourselistResponse = (FindcompositehotcourselistResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindcompositehotcourselistResponse.class);
            subscriber.onNext(findcompositehotcourselistResponse.getData());
         }
      });
   }

   /**
    * Same pattern again, for the popup message reminder response.
    */
   public static void requestWhetherPopupMessageReminder(WhetherpopupmessagereminderRequest request, Subscriber<? super WhetherpopupmessagereminderResponseData> subscriber) {
      RxRequestUtils.startRequest(request, new RxRemoteListener(subscriber) {
         @Override
         public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // The body is converted into WhetherpopupmessagereminderResponse, and its data is
            // emitted to the captured subscriber.
            WhetherpopupmessagereminderResponse whetherpopupmessagereminderResponse = (WhetherpopupmessagereminderResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), WhetherpopupmessagereminderResponse.class);
            subscriber.onNext(whetherpopupmessagereminderResponse.getData());
         }
      });
   }
}
