package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindlastweekhottraininglistResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive FindlastweekhottraininglistResponseData
 * values.
 */
public class FindLastWeekHotTrainingListOnSubscribe implements Observable.OnSubscribe<FindlastweekhottraininglistResponseData> {
}
