/*
 * Extends RxRemoteListener with a success handler. The MTOP response bytes are converted to
 * PayByCouponReturnResponse, and the inner data is passed to onNext of its own subscriber. No
 * error callback is overridden here, so the superclass's versions run.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.PayByCouponReturnResponse;
import com.taobao.kepler.rx.RxRemoteListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class CarClubReqCouponReturnListener extends RxRemoteListener {
  final Subscriber subscriber;

  public CarClubReqCouponReturnListener(Subscriber remoteSubscriber, Subscriber subscriber) {
    super(remoteSubscriber);
    this.subscriber = subscriber;
  }

  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    PayByCouponReturnResponse data = ((PayByCouponReturnResponse)
        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), PayByCouponReturnResponse.class));
    // Only getData() reaches the subscriber; the response wrapper is dropped.
    subscriber.onNext(data.getData());
  }
}
