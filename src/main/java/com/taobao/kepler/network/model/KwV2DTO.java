/*
 * Holds one keyword row as received: text, match scope, status, id, prices, three int flags and
 * the keyword's report data list.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class KwV2DTO {
    public String keyword;
    public String matchScope; // "1": exact match
    public Integer status;
    public long keywordId;
    public String mobilePrice;
    public String bidPriceFormat;
    public int isConcern;
    public int pcLeftFlag;
    public int mobileFlag;
    public List<KwReportDataDTO> reportDataList;
}
