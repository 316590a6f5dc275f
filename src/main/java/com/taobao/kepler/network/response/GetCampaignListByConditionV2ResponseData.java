/*
 * Payload of two lists with plain Object elements, so every reader must cast each element.
 */
package com.taobao.kepler.network.response;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetCampaignListByConditionV2ResponseData implements IMTOPDataObject {


    public List<Object> campaignList;
    public List<Object> fieldList;
}
