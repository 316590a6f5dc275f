package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GethotdataforsearchpageResponseData;

import rx.Observable;

/**
 * Observable source typed to emit GethotdataforsearchpageResponseData values.
 */
public class HotDataForSearchPageOnSubscribe implements Observable.OnSubscribe<GethotdataforsearchpageResponseData> {
}
