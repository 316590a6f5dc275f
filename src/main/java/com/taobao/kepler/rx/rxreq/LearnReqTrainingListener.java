/*
 * Converts a successful MTOP response into Findlatest4applytraininglistResponse and trims its
 * result list to the first three entries. The trimmed data object is then emitted to the RxJava
 * Subscriber. Business and system errors both reach onError with the server's return message.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.Findlatest4applytraininglistResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class LearnReqTrainingListener implements IRemoteBaseListener {
  final Subscriber subscriber;
  FindLatest4ApplyTrainingListOnSubscribe owner;

  public LearnReqTrainingListener(FindLatest4ApplyTrainingListOnSubscribe owner, Subscriber subscriber) {
    this.subscriber = subscriber;
  }

  @Override
  public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
    Findlatest4applytraininglistResponse data = ((Findlatest4applytraininglistResponse)
        MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),Findlatest4applytraininglistResponse.class));
    // keep at most the first three entries
    if(data.getData().result.size()>3){
      // subList returns a view of indices 0 to 2, so a list of 5 becomes its first 3, while lists
      // of 3 or fewer pass unchanged. The view stays backed by the original list.
      data.getData().result = data.getData().result.subList(0,3);
    }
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
