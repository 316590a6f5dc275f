/*
 * Connects an MTOP callback to an RxJava Subscriber. A successful body is decoded from JSON into
 * QuerylistpageResponse and its getData() value is emitted. Every failure, business or system, is
 * sent to onError with the server's return message.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.QuerylistpageResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class CarClubReqListener implements IRemoteBaseListener {
  final Subscriber subscriber;
  QueryListPageOnSubscribe owner;

  public CarClubReqListener(QueryListPageOnSubscribe owner, Subscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    // MtopConvert reads getBytedata() rather than the BaseOutDo argument, so the result type is
    // set by the class passed here.
    QuerylistpageResponse data = ((QuerylistpageResponse)
        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), QuerylistpageResponse.class));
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
