package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.GetCampaignByIdResponseData;

import rx.Observable;

/**
 * OnSubscribe whose subscribers are typed to receive GetCampaignByIdResponseData.
 */
public class CampaignByIdSource implements Observable.OnSubscribe<GetCampaignByIdResponseData> {
}
