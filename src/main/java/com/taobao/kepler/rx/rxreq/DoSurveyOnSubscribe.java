package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.DosurveyResponseData;

import rx.Observable;

/**
 * Its instances are passed to the Version16Req$2$1 listener constructor as the first argument.
 */
public class DoSurveyOnSubscribe implements Observable.OnSubscribe<DosurveyResponseData> {
}
