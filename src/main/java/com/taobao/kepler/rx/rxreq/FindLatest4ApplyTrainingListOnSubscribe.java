package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.Findlatest4applytraininglistResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive Findlatest4applytraininglistResponseData
 * values.
 */
public class FindLatest4ApplyTrainingListOnSubscribe implements Observable.OnSubscribe<Findlatest4applytraininglistResponseData> {
}
