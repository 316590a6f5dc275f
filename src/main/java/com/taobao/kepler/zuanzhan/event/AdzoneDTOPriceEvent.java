package com.taobao.kepler.zuanzhan.event;

import com.taobao.kepler.event3.BusEvent;
import com.taobao.kepler.zuanzhan.network.model.AdzoneCrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdXAdzoneEffectDTO;

/**
 * A bid that was changed. mEventType tells whose price it is: 1 a crowd, 2 an ad zone, 3 an ad
 * zone under one crowd, 4 a crowd under one ad zone. The ids name the changed row and matrixPrice
 * is its new price.
 */
public class AdzoneDTOPriceEvent extends BusEvent {
    public static final int TYPE_CROWD = 1;
    public static final int TYPE_ADZONE = 2;
    public static final int TYPE_CROWD_X_ADZONE = 3;
    public static final int TYPE_ADZONE_X_CROWD = 4;

    public Long campId;
    public Long adgroupId;
    public Long crowdId;
    public Long adzoneId;
    public String matrixPrice;

    protected AdzoneDTOPriceEvent() {
    }

    public AdzoneDTOPriceEvent(CrowdXAdzoneEffectDTO item) {
        mEventType = TYPE_CROWD_X_ADZONE;
        setIds(item.mCrowdHmDTO, item.mAdzoneHmDTO);
        matrixPrice = item.mAdzoneHmDTO.matrixPrice;
    }

    public AdzoneDTOPriceEvent(AdzoneCrowdHmDTO item) {
        mEventType = TYPE_ADZONE_X_CROWD;
        setIds(item.mCrowdHmDTO, item.mAdzoneHmDTO);
        matrixPrice = item.mCrowdHmDTO.matrixPrice;
    }

    private void setIds(CrowdHmDTO crowd, AdzoneHmDTO adzone) {
        campId = crowd.campaignId;
        adgroupId = crowd.adgroupId;
        crowdId = crowd.crowHmId;
        adzoneId = adzone.adzoneHmId;
    }

    /**
     * Copies the new price into dto when this event is the price of that ad zone; says whether it
     * did.
     */
    public boolean setAdzoneDTOPrice(AdzoneHmDTO dto) {
        if (dto == null || mEventType != TYPE_ADZONE || !same(campId, dto.campaignId)
                || !same(adgroupId, dto.adgroupId) || !same(adzoneId, dto.adzoneHmId)) {
            return false;
        }
        dto.matrixPrice = matrixPrice;
        return true;
    }

    /**
     * Copies the new price into dto when this event is the price of that crowd; says whether it
     * did.
     */
    public boolean setCrowdDTOPrice(CrowdHmDTO dto) {
        if (dto == null || mEventType != TYPE_CROWD || !same(campId, dto.campaignId)
                || !same(adgroupId, dto.adgroupId) || !same(crowdId, dto.crowHmId)) {
            return false;
        }
        dto.matrixPrice = matrixPrice;
        return true;
    }

    private static boolean same(Long a, Long b) {
        return a == null ? b == null : a.equals(b);
    }
}
