/*
 * MTOP data object made of two preformatted count strings, one for ad groups and one for keywords.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindAdgroupKeywordCountByCampaignIdListResponseData implements IMTOPDataObject {
    public String adgroupCountFormat;
    public String kewordCountFormat;
}
