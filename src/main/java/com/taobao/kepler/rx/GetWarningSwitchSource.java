package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.GetWarningSwitchResponseData;

import rx.Observable;

/**
 * OnSubscribe whose subscribers are typed to receive GetWarningSwitchResponseData.
 */
public class GetWarningSwitchSource implements Observable.OnSubscribe<GetWarningSwitchResponseData> {
}
