package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.model.MAccountWeeklyReportDTO;

import java.util.Map;

import rx.Observable;

/**
 * Observable source whose subscribers receive a map from Long keys to weekly report objects.
 */
public class AccountWeeklyReportMapOnSubscribe implements Observable.OnSubscribe<Map<Long, MAccountWeeklyReportDTO>> {
}
