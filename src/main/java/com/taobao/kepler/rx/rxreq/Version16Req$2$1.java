/*
 * Remote-call listener for DoSurveyOnSubscribe that converts callbacks into RxJava signals. On
 * success it parses the raw bytes as a DosurveyResponse and emits its data. On failure it calls
 * onError with an RxThrowable built from retMsg, flagged false for onError and true for
 * onSystemError.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.DosurveyResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class Version16Req$2$1 implements IRemoteBaseListener {
   DoSurveyOnSubscribe this$0;
   final Subscriber val$subscriber;

   public Version16Req$2$1(DoSurveyOnSubscribe onSubscribe, Subscriber subscriber) {
      this.val$subscriber = subscriber;
   }

   @Override
   public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
      // baseOutDo is ignored; the JSON bytes are converted directly into DosurveyResponse.
      DosurveyResponse dosurveyResponse = (DosurveyResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), DosurveyResponse.class);
      this.val$subscriber.onNext(dosurveyResponse.getData());
   }

   @Override
   public void onError(int requestId, MtopResponse mtopResponse, Object o) {
      // The false flag separates this path from onSystemError. The value that outputStackTrace
      // returns is what reaches the subscriber.
      this.val$subscriber.onError((new RxThrowable(false, mtopResponse.getRetMsg())).outputStackTrace());
   }

   @Override
   public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
      // The flag is true here, marking the system-error callback.
      this.val$subscriber.onError((new RxThrowable(true, mtopResponse.getRetMsg())).outputStackTrace());
   }
}
