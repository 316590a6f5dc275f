package com.taobao.kepler.rx;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Observable;

/**
 * OnSubscribe whose subscribers are typed to receive MtopResponse values.
 */
public class MtopResponseSourceZeta implements Observable.OnSubscribe<MtopResponse> {
}
