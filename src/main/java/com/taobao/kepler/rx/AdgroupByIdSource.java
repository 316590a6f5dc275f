package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.GetAdgroupByIdResponseData;

import rx.Observable;

/**
 * OnSubscribe whose subscribers are typed to receive GetAdgroupByIdResponseData.
 */
public class AdgroupByIdSource implements Observable.OnSubscribe<GetAdgroupByIdResponseData> {
}
