package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetweeklyreportexplainResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive GetweeklyreportexplainResponseData
 * values.
 */
public class GetWeeklyReportExplainOnSubscribe  implements Observable.OnSubscribe<GetweeklyreportexplainResponseData> {
}
