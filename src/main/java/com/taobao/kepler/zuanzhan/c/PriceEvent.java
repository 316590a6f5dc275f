package com.taobao.kepler.zuanzhan.c;

import com.taobao.kepler.zuanzhan.event.AdzoneDTOPriceEvent;
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;

/**
 * Posted by the bid editor after a crowd's or an ad zone's own bid was saved; the DTO already
 * holds the new price.
 */
public class PriceEvent extends AdzoneDTOPriceEvent {

    public PriceEvent(CrowdHmDTO crowd) {
        mEventType = TYPE_CROWD;
        campId = crowd.campaignId;
        adgroupId = crowd.adgroupId;
        crowdId = crowd.crowHmId;
        matrixPrice = crowd.matrixPrice;
    }

    public PriceEvent(AdzoneHmDTO adzone) {
        mEventType = TYPE_ADZONE;
        campId = adzone.campaignId;
        adgroupId = adzone.adgroupId;
        adzoneId = adzone.adzoneHmId;
        matrixPrice = adzone.matrixPrice;
    }
}
