package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * update adgroup intelligent bid
 */
public class ZzUpdateAdgroupIntelligentBidResponseData implements IMTOPDataObject {

}
