package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * update campaign  name
 */
public class ZzUpdateCampaignNameResponseData implements IMTOPDataObject {

}
