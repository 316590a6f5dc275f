package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindmessagetypeandlatestmessageResponseData;

import rx.Observable;

/**
 * Typed as an Observable source whose subscribers receive
 * FindmessagetypeandlatestmessageResponseData values.
 */
public class FindMessageTypeAndLatestMessageOnSubscribe implements Observable.OnSubscribe<FindmessagetypeandlatestmessageResponseData> {
}
