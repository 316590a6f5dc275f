/*
 * Remote-call listener for FindWeeklyReportVersionListOnSubscribe that feeds an RxJava subscriber.
 * On success it parses the raw bytes as a FindweeklyreportversionlistResponse and emits its data.
 * On failure it calls onError with an RxThrowable from retMsg, flagged false for onError and true
 * for onSystemError. It reads no state from its owner.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindweeklyreportversionlistResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class Version16Req$6$1 implements IRemoteBaseListener {
   FindWeeklyReportVersionListOnSubscribe this$0;
   final Subscriber val$subscriber;

   public Version16Req$6$1(FindWeeklyReportVersionListOnSubscribe onSubscribe, Subscriber subscriber) {
      this.val$subscriber = subscriber;
   }

   @Override
   public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
      // baseOutDo is not used; the response body is parsed from the raw bytes into the concrete
      // type.
      FindweeklyreportversionlistResponse findweeklyreportversionlistResponse = (FindweeklyreportversionlistResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindweeklyreportversionlistResponse.class);
      this.val$subscriber.onNext(findweeklyreportversionlistResponse.getData());
   }

   @Override
   public void onError(int requestId, MtopResponse mtopResponse, Object o) {
      // Unlike the flag-gated listeners, this one always delivers an error on failure.
      this.val$subscriber.onError((new RxThrowable(false, mtopResponse.getRetMsg())).outputStackTrace());
   }

   @Override
   public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
      // The true flag distinguishes this system-error callback from onError.
      this.val$subscriber.onError((new RxThrowable(true, mtopResponse.getRetMsg())).outputStackTrace());
   }
}
