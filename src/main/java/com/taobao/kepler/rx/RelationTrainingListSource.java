package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.FindrelationtraininglistbyoriginidResponseData;

import rx.Observable;

/**
 * OnSubscribe whose subscribers are typed to receive
 * FindrelationtraininglistbyoriginidResponseData.
 */
public class RelationTrainingListSource implements Observable.OnSubscribe<FindrelationtraininglistbyoriginidResponseData> {
}
