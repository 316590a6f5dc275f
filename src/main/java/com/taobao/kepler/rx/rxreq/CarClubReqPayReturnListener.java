/*
 * Bridges an MTOP response to RxJava. Successful JSON bytes are mapped onto PayreturnResponse and
 * the inner data object is handed to onNext. Both failure callbacks finish the stream through
 * onError with a Throwable holding the return message.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.PayreturnResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class CarClubReqPayReturnListener implements IRemoteBaseListener {
  final Subscriber subscriber;
  PayReturnOnSubscribe owner;

  public CarClubReqPayReturnListener(PayReturnOnSubscribe owner, Subscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    PayreturnResponse data = ((PayreturnResponse)
        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), PayreturnResponse.class));
    subscriber.onNext(data.getData());
  }

  @Override
  public void onError(int i, MtopResponse mtopResponse, Object o) {
    // Wrapping the return message in a plain Throwable gives subscribers the server's text through
    // getMessage().
    subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
  }

  @Override
  public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
    onError(i, mtopResponse, o);
  }
}
