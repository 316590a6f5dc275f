/*
 * Response holder whose payload is a map from string keys to CountFormat values, stored by
 * setData.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.CountFormat;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetAdgroupKeywordCountByCampaignIdListResponse extends BaseOutDo {
    private Map<String, CountFormat> data;

    /**
     * Returns the same map as getResponseData, but typed as Object.
     */
    @Override
    public Object getData() {
        return getResponseData();
    }

    public Map<String, CountFormat> getResponseData() {
        return this.data;
    }

    public void setData(Map<String, CountFormat> data) {
        this.data = data;
    }
}
