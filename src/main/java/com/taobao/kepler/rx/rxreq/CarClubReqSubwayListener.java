/*
 * Adapts MTOP callbacks for RxJava. The JSON body of a successful response is turned into
 * GetsubwaycampdetailsResponse, and its data object is sent with onNext. Either error callback
 * produces a single onError whose Throwable message is the server's return message, and
 * onCompleted is not called here.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetsubwaycampdetailsResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class CarClubReqSubwayListener implements IRemoteBaseListener {
  final Subscriber subscriber;
  GetSubwayCampDetailsOnSubscribe owner;

  public CarClubReqSubwayListener(GetSubwayCampDetailsOnSubscribe owner, Subscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    GetsubwaycampdetailsResponse data = ((GetsubwaycampdetailsResponse)
        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetsubwaycampdetailsResponse.class));
    // The subscriber receives the inner data object, not the response wrapper or the raw
    // MtopResponse.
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
