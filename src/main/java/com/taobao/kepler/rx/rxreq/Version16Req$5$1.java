/*
 * Remote-call listener for FindLastWeekHotTrainingListOnSubscribe. On success it parses a
 * FindlastweekhottraininglistResponse, emits its data unchanged and completes; unlike the
 * weekly-report listeners, it does not call setRequest. On failure it reads the owner's onError
 * flag: if true it sends an RxThrowable built from retMsg, and then it always completes.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindlastweekhottraininglistResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class Version16Req$5$1 implements IRemoteBaseListener {
   FindLastWeekHotTrainingListOnSubscribe this$0;
   final Subscriber val$subscriber;

   public Version16Req$5$1(FindLastWeekHotTrainingListOnSubscribe onSubscribe, Subscriber subscriber) {
      // The owner is kept so the failure callbacks can read its onError flag; onSuccess does not
      // use it.
      this.this$0 = onSubscribe;
      this.val$subscriber = subscriber;
   }

   @Override
   public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
      FindlastweekhottraininglistResponse findlastweekhottraininglistResponse = (FindlastweekhottraininglistResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindlastweekhottraininglistResponse.class);
      // The data is emitted as parsed, without attaching the request.
      this.val$subscriber.onNext(findlastweekhottraininglistResponse.getData());
      this.val$subscriber.onCompleted();
   }

   @Override
   public void onError(int requestId, MtopResponse mtopResponse, Object o) {
      // The false flag marks a business error, and it is sent only when the owner enabled errors.
      if (this$0.onError)
         this.val$subscriber.onError(new RxThrowable(false, mtopResponse.getRetMsg()).outputStackTrace());
      // Runs whether or not an error was sent, so the stream always terminates after a failure.
      this.val$subscriber.onCompleted();
   }

   @Override
   public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
      // System failures use a true flag and the same onError gate before completing.
      if (this$0.onError)
         this.val$subscriber.onError(new RxThrowable(true, mtopResponse.getRetMsg()).outputStackTrace());
      this.val$subscriber.onCompleted();
   }
}
