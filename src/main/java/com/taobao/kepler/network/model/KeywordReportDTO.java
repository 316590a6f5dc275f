/*
 * Report row for one keyword: string ids, status text, formatted bid and mobile price, flags, and
 * its metrics as TrendItemDTO entries.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class KeywordReportDTO {
    /**
     * Every field here is a String or a list, so ids and flags must be parsed before any
     * arithmetic.
     */
    public String campaignId;
    public String adgroupId;
    public String adgroupName;
    public String status;
    public String keywordId;
    public String keyword;
    public String statusDescr;
    public String bidPriceFormat;
    public String mobileFlag;
    public String mobilePrice;
    public String pcLeftFlag;
    public List<TrendItemDTO> reportDataList;
}
