package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * update campaign expiry time
 */
public class ZzUpdateCampaignFinishTimeResponseData implements IMTOPDataObject {

}
