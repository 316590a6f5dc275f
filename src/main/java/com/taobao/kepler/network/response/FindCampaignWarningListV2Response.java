/*
 * MTOP response envelope that narrows getData to return the FindCampaignWarningListV2ResponseData
 * payload, which is kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class FindCampaignWarningListV2Response extends BaseOutDo {

    private FindCampaignWarningListV2ResponseData data;

    @Override
    public FindCampaignWarningListV2ResponseData getData() {
        return this.data;
    }

    public void setData(FindCampaignWarningListV2ResponseData data) {
        this.data = data;
    }

}
