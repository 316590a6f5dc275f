/*
 * Describes one keyword with Long ids, a status code, bid and mobile price strings, and per-metric
 * ReportMetricValueDTO values, plus integer flags.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class KeywordInfoDTO {
    public Long campaignId;
    public Long adgroupId;
    public Long keywordId;
    public String keyword;
    /**
     * 推广状态：
     * 0、在线；1、在检；2、不投放；3、审核拒绝；4、审核下线
     */
    public Integer status;
    public String bidPriceFormat;
    public String mobilePrice;

    public List<ReportMetricValueDTO> reportDataList;

    /**
     * mobileFlag, pcLeftFlag and isConcern are nullable Integer codes here. In KeywordReportDTO
     * the first two are strings.
     */
    public Integer mobileFlag;
    public Integer pcLeftFlag;
    public Integer isConcern;
}
