/*
 * Remote-call listener for FindPagedCustFinexItemsOnSubscribe that feeds an RxJava subscriber. On
 * success it parses the raw bytes as a FindPagedCustFinexItemsResponse and emits its data. On
 * failure it always sends onError with an RxThrowable from retMsg, flagged false for onError and
 * true for onSystemError.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindPagedCustFinexItemsResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class Version16Req$8$1 implements IRemoteBaseListener {
   FindPagedCustFinexItemsOnSubscribe this$0;
   final Subscriber val$subscriber;

   public Version16Req$8$1(FindPagedCustFinexItemsOnSubscribe onSubscribe, Subscriber subscriber) {
      this.val$subscriber = subscriber;
   }

   @Override
   public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
      // baseOutDo goes unused; the body is parsed from the raw bytes, and its data part is what
      // subscribers receive.
      FindPagedCustFinexItemsResponse findPagedCustFinexItemsResponse = (FindPagedCustFinexItemsResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindPagedCustFinexItemsResponse.class);
      this.val$subscriber.onNext(findPagedCustFinexItemsResponse.getData());
   }

   @Override
   public void onError(int requestId, MtopResponse mtopResponse, Object o) {
      // The false flag marks the business-error callback.
      this.val$subscriber.onError((new RxThrowable(false, mtopResponse.getRetMsg())).outputStackTrace());
   }

   @Override
   public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
      // The true flag marks the system-error callback.
      this.val$subscriber.onError((new RxThrowable(true, mtopResponse.getRetMsg())).outputStackTrace());
   }
}
