/*
 * Bid data for one keyword: numeric ids, keyword text, formatted bid, status, flags for placement
 * and mobile bidding, the mobile price and its metrics as KeywordReportMetric entries. The flags
 * are Integer here, while KeywordReport holds the same flags as strings.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class KeywordPriceInfo  {
    public Long adgroupId;
    public String bidPriceFormat;
    public Long campaignId;
    public String keyword;
    public Long keywordId;
    public Integer status;
    public List<KeywordReportMetric> reportDataList;
    public Integer  pcLeftFlag;
    public Integer  mobileFlag; //无线端是否出价
    public String mobilePrice;//无线出价价格
    public Integer isConcern;
}
