/*
 * Remote-call listener for AccountWeeklyReportMapOnSubscribe that feeds an RxJava subscriber. On
 * success it parses the raw bytes as a GetweeklyreportadgroupchartResponse and emits its data. On
 * failure it always calls onError with an RxThrowable built from retMsg, flagged false for onError
 * and true for onSystemError.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetweeklyreportadgroupchartResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class Version16Req$7$1 implements IRemoteBaseListener {
   AccountWeeklyReportMapOnSubscribe this$0;
   final Subscriber val$subscriber;

   public Version16Req$7$1(AccountWeeklyReportMapOnSubscribe onSubscribe, Subscriber subscriber) {
      this.val$subscriber = subscriber;
   }

   @Override
   public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
      // The response is converted from the raw JSON bytes, and only its data part is emitted.
      GetweeklyreportadgroupchartResponse getweeklyreportadgroupchartResponse = (GetweeklyreportadgroupchartResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetweeklyreportadgroupchartResponse.class);
      this.val$subscriber.onNext(getweeklyreportadgroupchartResponse.getData());
   }

   @Override
   public void onError(int requestId, MtopResponse mtopResponse, Object o) {
      // A failed call always reaches the subscriber as an error, with no flag check.
      this.val$subscriber.onError((new RxThrowable(false, mtopResponse.getRetMsg())).outputStackTrace());
   }

   @Override
   public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
      // The flag is true on this path, so downstream code can separate system errors from business
      // errors.
      this.val$subscriber.onError((new RxThrowable(true, mtopResponse.getRetMsg())).outputStackTrace());
   }
}
