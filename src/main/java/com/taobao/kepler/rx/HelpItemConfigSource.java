package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.FindhelpitemconfigResponseData;

import rx.Observable;

/**
 * OnSubscribe whose subscribers are typed to receive FindhelpitemconfigResponseData.
 */
public class HelpItemConfigSource implements Observable.OnSubscribe<FindhelpitemconfigResponseData> {
}
