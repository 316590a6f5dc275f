/*
 * Keyword entry with its adgroup and campaign context, where every ID, price, flag and status is a
 * String and the report metrics are MKeyValueDTO items.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class ConcernKwDTO {
    public String adgroupId;
    public String adgroupName;
    public String bidPriceFormat;
    public String campaignId;
    public String keyword;
    public String keywordId;
    public String mobileFlag;
    public String mobilePrice;
    public String pcLeftFlag;
    public List<MKeyValueDTO> reportDataList;
    public String status;
    public String statusDescr;
}
