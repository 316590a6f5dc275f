package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetweeklyreportexplainResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

/**
 * Holds the subscriber for one weekly report explain request.
 */
class Version16Req$4$1 implements IRemoteBaseListener {
   GetWeeklyReportExplainOnSubscribe this$0;
   final Subscriber val$subscriber;

   public Version16Req$4$1(GetWeeklyReportExplainOnSubscribe onSubscribe, Subscriber subscriber) {
      this.val$subscriber = subscriber;
   }

   @Override
   public void onSuccess(int requestId, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
      // Builds the explain response from the raw response bytes, independently of baseOutDo.
      GetweeklyreportexplainResponse getweeklyreportexplainResponse = (GetweeklyreportexplainResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetweeklyreportexplainResponse.class);
      getweeklyreportexplainResponse.getData();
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
