/*
 * Carries the online status update outcome as one public result string.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * update campaign online status
 */
public class ZzUpdateCampaignOnlineStatusResponseData implements IMTOPDataObject {

    public String result;
}
