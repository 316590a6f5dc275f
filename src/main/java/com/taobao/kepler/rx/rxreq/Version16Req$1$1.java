/*
 * Remote-call listener for GetSurveyQuestionsOnSubscribe that bridges callbacks into an RxJava
 * subscriber. On success it parses the raw response bytes as a GetsurveyquestionsResponse and
 * emits its data. On failure it sends an RxThrowable built from the response's retMsg. The boolean
 * in that throwable is false for onError and true for onSystemError, so downstream code can tell
 * the two callbacks apart.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetsurveyquestionsResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class Version16Req$1$1 implements IRemoteBaseListener {
   GetSurveyQuestionsOnSubscribe this$0;
   final Subscriber val$subscriber;

   public Version16Req$1$1(GetSurveyQuestionsOnSubscribe onSubscribe, Subscriber subscriber) {
      this.val$subscriber = subscriber;
   }

   @Override
   public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
      // The supplied baseOutDo is not used; the body is parsed again from the raw bytes into the
      // concrete response type.
      GetsurveyquestionsResponse getSurveyQuestionsResponse = (GetsurveyquestionsResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetsurveyquestionsResponse.class);
      this.val$subscriber.onNext(getSurveyQuestionsResponse.getData());
   }

   @Override
   public void onError(int requestId, MtopResponse mtopResponse, Object o) {
      // The first RxThrowable argument is false here and true in onSystemError. What reaches
      // onError is the value outputStackTrace returns.
      this.val$subscriber.onError((new RxThrowable(false, mtopResponse.getRetMsg())).outputStackTrace());
   }

   @Override
   public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
      // Same as onError except the flag is true, which marks this as the system-error path.
      this.val$subscriber.onError((new RxThrowable(true, mtopResponse.getRetMsg())).outputStackTrace());
   }
}
