/*
 * Routes an MTOP call's outcome to an RxJava Subscriber. Successful response bytes are converted
 * into GetconcernlectornewtagResponse, and the wrapped data object is emitted. Business and system
 * failures both end the stream through onError, with a Throwable built from
 * mtopResponse.getRetMsg().
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetconcernlectornewtagResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class LearnReqLectorTagListener implements IRemoteBaseListener {
  final Subscriber subscriber;
  GetConcernLectorNewTagOnSubscribe owner;

  public LearnReqLectorTagListener(GetConcernLectorNewTagOnSubscribe owner, Subscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    GetconcernlectornewtagResponse data = ((GetconcernlectornewtagResponse)
        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetconcernlectornewtagResponse.class));
    subscriber.onNext(data.getData());
  }

  @Override
  public void onError(int i, MtopResponse mtopResponse, Object o) {
    subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
  }

  @Override
  public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
    // Delegating keeps one error path, so system failures also surface the server's return
    // message.
    onError(i, mtopResponse, o);
  }
}
