/*
 * Passes the MTOP response through untouched. onSuccess emits the MtopResponse object itself to
 * the RxJava Subscriber, leaving parsing to the caller. Both error callbacks end the stream with a
 * Throwable carrying the return message.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import rx.Subscriber;

class LearnReqQueryListener implements IRemoteBaseListener {
  final Subscriber subscriber;
  MtopResponseOnSubscribeA owner;

  public LearnReqQueryListener(MtopResponseOnSubscribeA owner, Subscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void onError(int i, MtopResponse mtopResponse, Object o) {
    subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
  }

  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    // No JSON conversion happens here, so downstream code must read getBytedata() itself.
    subscriber.onNext((mtopResponse));
  }

  @Override
  public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
    onError(i, mtopResponse, o);
  }
}
