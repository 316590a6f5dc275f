package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * update campaign spread type
 */
public class ZzUpdateCampaignSpreadTypeResponseData implements IMTOPDataObject {

}
