/*
 * Turns MTOP callbacks into RxJava signals. A successful body is parsed from JSON into
 * AddapplyinfoResponse, and only its inner payload is emitted with onNext; any failure becomes
 * onError.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.AddapplyinfoResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class CarClubReqAddApplyListener implements IRemoteBaseListener {
  final Subscriber subscriber;
  AddApplyInfoOnSubscribe owner;

  public CarClubReqAddApplyListener(AddApplyInfoOnSubscribe owner, Subscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    AddapplyinfoResponse data = ((AddapplyinfoResponse)
        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), AddapplyinfoResponse.class));
    subscriber.onNext(data.getData());
  }

  @Override
  public void onError(int i, MtopResponse mtopResponse, Object o) {
    // The server's return message becomes the Throwable's message, so subscribers can read it
    // through getMessage().
    subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
  }

  @Override
  public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
    // System errors share the business-error path, so the subscriber cannot tell the two apart.
    onError(i, mtopResponse, o);
  }
}
