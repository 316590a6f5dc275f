package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetweeklyreportResponseData;

import rx.Observable;

/**
 * Its instances are passed to the Version16Req$3$1 listener constructor as the first argument.
 */
public class GetWeeklyReportOnSubscribe implements Observable.OnSubscribe<GetweeklyreportResponseData> {
}
