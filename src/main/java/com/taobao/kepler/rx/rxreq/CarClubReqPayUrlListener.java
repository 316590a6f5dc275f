/*
 * Forwards an MTOP call's result to an RxJava Subscriber. On success, the response bytes are
 * converted with MtopConvert into PayurlrequestparamResponse and only its getData() payload is
 * emitted. Business errors and system errors both end the stream with a Throwable carrying the
 * server's return message.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.PayurlrequestparamResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class CarClubReqPayUrlListener implements IRemoteBaseListener {
  final Subscriber subscriber;
  PayUrlRequestParamOnSubscribe owner;

  public CarClubReqPayUrlListener(PayUrlRequestParamOnSubscribe owner, Subscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    PayurlrequestparamResponse data = ((PayurlrequestparamResponse)
        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), PayurlrequestparamResponse.class));
    subscriber.onNext(data.getData());
  }

  @Override
  public void onError(int i, MtopResponse mtopResponse, Object o) {
    subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
  }

  @Override
  public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
    // System errors reuse onError, so both failure kinds look identical downstream.
    onError(i, mtopResponse, o);
  }
}
