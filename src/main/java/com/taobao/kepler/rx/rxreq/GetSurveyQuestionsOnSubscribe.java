package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetsurveyquestionsResponseData;

import rx.Observable;

/**
 * Its instances are passed to the Version16Req$1$1 listener constructor as the first argument.
 */
public class GetSurveyQuestionsOnSubscribe implements Observable.OnSubscribe<GetsurveyquestionsResponseData> {
}
