/*
 * Adapts an MTOP request callback to an RxJava Subscriber. The JSON body of a successful response
 * becomes a ConcernKeywordResponse, and its inner payload goes to onNext. Both failure callbacks
 * end the stream with an RxThrowable, and onCompleted is never called here.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.ConcernKeywordResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class CampReqListener implements IRemoteBaseListener {
  final Subscriber subscriber;
  ConcernKeywordOnSubscribe owner;
  public CampReqListener(ConcernKeywordOnSubscribe owner, Subscriber subscriber) {
    this.subscriber = subscriber;
  }
  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    ConcernKeywordResponse data = ((ConcernKeywordResponse)
        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), ConcernKeywordResponse.class));
    subscriber.onNext(data.getData());
  }

  @Override
  public void onError(int i, MtopResponse mtopResponse, Object o) {
    // Business failures pass the server's return message on to the subscriber.
    subscriber.onError(new RxThrowable(mtopResponse.getRetMsg()));
  }

  @Override
  public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
    // System errors use the boolean constructor instead of a message, which keeps them apart from
    // business failures.
    subscriber.onError(new RxThrowable(true));
  }
}
