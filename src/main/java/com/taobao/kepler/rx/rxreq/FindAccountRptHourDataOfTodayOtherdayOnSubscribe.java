package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindaccountrpthourdataoftodayotherdayResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive
 * FindaccountrpthourdataoftodayotherdayResponseData values.
 */
public class FindAccountRptHourDataOfTodayOtherdayOnSubscribe implements Observable.OnSubscribe<FindaccountrpthourdataoftodayotherdayResponseData> {
}
