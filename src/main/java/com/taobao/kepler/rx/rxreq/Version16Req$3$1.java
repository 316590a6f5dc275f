package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetweeklyreportResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

/**
 * Holds the subscriber that receives the weekly report data for one request.
 */
class Version16Req$3$1 implements IRemoteBaseListener {
   GetWeeklyReportOnSubscribe this$0;
   final Subscriber val$subscriber;

   public Version16Req$3$1(GetWeeklyReportOnSubscribe onSubscribe, Subscriber subscriber) {
      this.val$subscriber = subscriber;
   }

   @Override
   public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
      // Converts the raw response bytes into the weekly report response type before reading its
      // data.
      GetweeklyreportResponse getweeklyreportResponse = (GetweeklyreportResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetweeklyreportResponse.class);
      getweeklyreportResponse.getData();
      throw null;
   }

   @Override
   public void onError(int requestId, MtopResponse mtopResponse, Object o) {
      this.val$subscriber.onCompleted();
      throw null;
   }

   @Override
   public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
      throw null;
   }
}
