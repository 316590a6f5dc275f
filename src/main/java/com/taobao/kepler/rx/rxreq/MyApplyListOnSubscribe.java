package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.MyapplylistResponseData;

import rx.Observable;

/**
 * Observable source typed to emit MyapplylistResponseData values to its subscribers.
 */
public class MyApplyListOnSubscribe implements Observable.OnSubscribe<MyapplylistResponseData> {
}
