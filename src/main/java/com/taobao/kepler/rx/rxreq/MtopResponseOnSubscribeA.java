package com.taobao.kepler.rx.rxreq;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive raw MtopResponse objects.
 */
public class MtopResponseOnSubscribeA implements Observable.OnSubscribe<MtopResponse> {
}
