package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindaccountofflinedailydataoflastdaysResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive
 * FindaccountofflinedailydataoflastdaysResponseData values.
 */
public class FindAccountOfflineDailyDataOfLastDaysOnSubscribe implements Observable.OnSubscribe<FindaccountofflinedailydataoflastdaysResponseData> {
}
