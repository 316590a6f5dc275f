package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetconcernlectornewtagResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive GetconcernlectornewtagResponseData
 * values.
 */
public class GetConcernLectorNewTagOnSubscribe implements Observable.OnSubscribe<GetconcernlectornewtagResponseData> {
}
