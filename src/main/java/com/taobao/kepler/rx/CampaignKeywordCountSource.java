package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.FindAdgroupKeywordCountByCampaignIdListResponseData;

import java.util.Map;

import rx.Observable;

/**
 * OnSubscribe that hands subscribers a map from String keys to keyword count data.
 */
public class CampaignKeywordCountSource implements Observable.OnSubscribe<Map<String, FindAdgroupKeywordCountByCampaignIdListResponseData>> {
}
