/*
 * Supplies the success side of an MTOP call for RxJava. The response JSON is parsed into
 * PayUrlRequestParamForCouponResponse, and its payload is emitted to this class's own subscriber.
 * The error callbacks are not overridden, so RxRemoteListener's versions apply.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.PayUrlRequestParamForCouponResponse;
import com.taobao.kepler.rx.RxRemoteListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class CarClubReqCouponListener extends RxRemoteListener {
  /**
   * Success target, kept apart from remoteSubscriber, which is handed to RxRemoteListener.
   */
  final Subscriber subscriber;

  public CarClubReqCouponListener(Subscriber remoteSubscriber, Subscriber subscriber) {
    super(remoteSubscriber);
    this.subscriber = subscriber;
  }

  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    PayUrlRequestParamForCouponResponse data = ((PayUrlRequestParamForCouponResponse)
        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), PayUrlRequestParamForCouponResponse.class));
    subscriber.onNext(data.getData());
  }
}
