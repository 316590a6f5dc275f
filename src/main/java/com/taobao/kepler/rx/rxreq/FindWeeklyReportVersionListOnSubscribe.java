package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindweeklyreportversionlistResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive FindweeklyreportversionlistResponseData
 * values.
 */
public class FindWeeklyReportVersionListOnSubscribe implements Observable.OnSubscribe<FindweeklyreportversionlistResponseData> {
}
