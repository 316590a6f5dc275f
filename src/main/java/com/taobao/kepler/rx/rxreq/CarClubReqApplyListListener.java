/*
 * Feeds an MTOP call's outcome into an RxJava Subscriber. JSON bytes from a successful response
 * are mapped onto MyapplylistResponse and the wrapped data object is emitted. Business and system
 * errors alike end the stream through onError with the server's return message.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.MyapplylistResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class CarClubReqApplyListListener implements IRemoteBaseListener {
  final Subscriber subscriber;
  MyApplyListOnSubscribe owner;

  public CarClubReqApplyListListener(MyApplyListOnSubscribe owner, Subscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    // The cast narrows the converted object to the class passed as the second argument, which
    // decides what jsonToOutputDO builds.
    MyapplylistResponse data = ((MyapplylistResponse)
        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), MyapplylistResponse.class));
    subscriber.onNext(data.getData());
  }

  @Override
  public void onError(int i, MtopResponse mtopResponse, Object o) {
    subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
  }

  @Override
  public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
    onError(i, mtopResponse, o);
  }
}
