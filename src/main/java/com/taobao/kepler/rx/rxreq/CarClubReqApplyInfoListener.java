/*
 * Relays the result of an MTOP call to an RxJava Subscriber. On success the raw bytes are
 * converted with MtopConvert into GetapplyinfobyidResponse, and its getData() payload is emitted.
 * On either kind of error, a Throwable with the return message is sent to onError.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetapplyinfobyidResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class CarClubReqApplyInfoListener implements IRemoteBaseListener {
  final Subscriber subscriber;
  GetApplyInfoByIdOnSubscribe owner;

  public CarClubReqApplyInfoListener(GetApplyInfoByIdOnSubscribe owner, Subscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    GetapplyinfobyidResponse data = ((GetapplyinfobyidResponse)
        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetapplyinfobyidResponse.class));
    subscriber.onNext(data.getData());
  }

  @Override
  public void onError(int i, MtopResponse mtopResponse, Object o) {
    subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
  }

  @Override
  public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
    // Delegating here means system failures also report mtopResponse.getRetMsg() rather than a
    // message of their own.
    onError(i, mtopResponse, o);
  }
}
