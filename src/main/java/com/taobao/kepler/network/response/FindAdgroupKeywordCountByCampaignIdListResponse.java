/*
 * MTOP response envelope whose payload is a map from string keys to
 * FindAdgroupKeywordCountByCampaignIdListResponseData entries rather than a single object; getData
 * returns whatever map setData last stored.
 */
package com.taobao.kepler.network.response;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindAdgroupKeywordCountByCampaignIdListResponse extends BaseOutDo {

    private Map<String,FindAdgroupKeywordCountByCampaignIdListResponseData> data;

    @Override
    public Map<String,FindAdgroupKeywordCountByCampaignIdListResponseData> getData() {
        return this.data;
    }

    public void setData(Map<String,FindAdgroupKeywordCountByCampaignIdListResponseData> data) {
        this.data = data;
    }
}
