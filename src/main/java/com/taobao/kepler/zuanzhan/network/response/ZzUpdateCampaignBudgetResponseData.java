package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * update campaign budget
 */
public class ZzUpdateCampaignBudgetResponseData implements IMTOPDataObject {

}
