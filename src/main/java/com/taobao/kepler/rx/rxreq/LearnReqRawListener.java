/*
 * Emits the raw MtopResponse to an RxJava Subscriber on success, without converting it to a
 * response class. Business and system errors are merged into one onError carrying the server's
 * return message.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import rx.Subscriber;

class LearnReqRawListener implements IRemoteBaseListener {
  final Subscriber subscriber;
  MtopResponseOnSubscribeB owner;

  public LearnReqRawListener(MtopResponseOnSubscribeB owner, Subscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void onError(int i, MtopResponse mtopResponse, Object o) {
    subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
  }

  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    // The BaseOutDo argument is ignored; subscribers get the whole response, including headers and
    // bytes.
    subscriber.onNext((mtopResponse));
  }

  @Override
  public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
    onError(i, mtopResponse, o);
  }
}
