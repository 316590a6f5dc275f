/*
 * Plain response data holder for one keyword's prices in an ad group, with public fields and no
 * logic.
 */
package com.taobao.kepler.network.response;

/**
 *
 * 单元关联词
 *
 */
public class AdgroupKeywordPrice {

    public Long keywordId;

    public String adgroupName;

    public String bidPrice; //当前出价

    public String defaultPrice; // 质量分出价

    public Integer isUseDefaultPrice; // 是否使用质量分出价

    public String mobilePrice;

    /**
     * Boxed Integer, so it can be null when unset.
     */
    public Integer mobileIsUseDefaultPrice;

}
