package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetsubwaycampdetailsResponseData;

import rx.Observable;

/**
 * Observable source typed to emit GetsubwaycampdetailsResponseData values to its subscribers.
 */
public class GetSubwayCampDetailsOnSubscribe implements Observable.OnSubscribe<GetsubwaycampdetailsResponseData> {
}
