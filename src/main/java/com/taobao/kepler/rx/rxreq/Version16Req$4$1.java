/*
 * Remote-call listener for GetWeeklyReportExplainOnSubscribe, working like the weekly-report
 * listener. It reads the owner's req and onError fields. On success it parses a
 * GetweeklyreportexplainResponse, attaches req through setRequest, emits the result and completes.
 * On failure it sends onError with an RxThrowable from retMsg only when onError is true, then
 * always completes.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetweeklyreportexplainResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class Version16Req$4$1 implements IRemoteBaseListener {
   GetWeeklyReportExplainOnSubscribe this$0;
   final Subscriber val$subscriber;

   public Version16Req$4$1(GetWeeklyReportExplainOnSubscribe onSubscribe, Subscriber subscriber) {
      // Storing the owner is required because every callback reads its onError or req field.
      this.this$0 = onSubscribe;
      this.val$subscriber = subscriber;
   }

   @Override
   public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
      GetweeklyreportexplainResponse getweeklyreportexplainResponse = (GetweeklyreportexplainResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetweeklyreportexplainResponse.class);
      // The emitted value is the result of setRequest, which links the explanation data to the
      // request that fetched it.
      this.val$subscriber.onNext(getweeklyreportexplainResponse.getData().setRequest(this$0.req));
      this.val$subscriber.onCompleted();
   }

   @Override
   public void onError(int requestId, MtopResponse mtopResponse, Object o) {
      // When the owner's onError is false the failure is dropped, and the subscriber sees only
      // completion with no value.
      if (this$0.onError)
         this.val$subscriber.onError(new RxThrowable(false, mtopResponse.getRetMsg()).outputStackTrace());
      // Always called, so the stream ends after a failure even when no error is delivered.
      this.val$subscriber.onCompleted();
   }

   @Override
   public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
      // System errors follow the same gating and use a true flag in the RxThrowable.
      if (this$0.onError)
         this.val$subscriber.onError(new RxThrowable(true, mtopResponse.getRetMsg()).outputStackTrace());
      this.val$subscriber.onCompleted();
   }
}
