/*
 * Remote-call listener for GetWeeklyReportOnSubscribe. On success it parses a
 * GetweeklyreportResponse, attaches the original request to the data through setRequest, emits the
 * result and completes. On failure it checks the owner's onError flag: if true it signals onError
 * with an RxThrowable from retMsg; in every case it then calls onCompleted. So with the flag off,
 * a failed call produces an empty, completed stream.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetweeklyreportResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class Version16Req$3$1 implements IRemoteBaseListener {
   GetWeeklyReportOnSubscribe this$0;
   final Subscriber val$subscriber;

   public Version16Req$3$1(GetWeeklyReportOnSubscribe onSubscribe, Subscriber subscriber) {
      this.this$0 = onSubscribe;
      this.val$subscriber = subscriber;
   }

   @Override
   public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
      GetweeklyreportResponse getweeklyreportResponse = (GetweeklyreportResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetweeklyreportResponse.class);
      // Whatever setRequest returns is emitted, carrying this$0.req, so subscribers can tell which
      // week's request produced the data.
      this.val$subscriber.onNext(getweeklyreportResponse.getData().setRequest(this$0.req));
      this.val$subscriber.onCompleted();
   }

   @Override
   public void onError(int requestId, MtopResponse mtopResponse, Object o) {
      // Only when the owner asked for errors is onError sent, with the false flag for a business
      // error.
      if (this$0.onError)
         this.val$subscriber.onError(new RxThrowable(false, mtopResponse.getRetMsg()).outputStackTrace());
      // Runs whether or not onError ran, so a subscriber with onError disabled still sees the
      // stream end.
      this.val$subscriber.onCompleted();
   }

   @Override
   public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
      // Same gating as onError, but the RxThrowable flag is true for the system-error path.
      if (this$0.onError)
         this.val$subscriber.onError(new RxThrowable(true, mtopResponse.getRetMsg()).outputStackTrace());
      this.val$subscriber.onCompleted();
   }
}
