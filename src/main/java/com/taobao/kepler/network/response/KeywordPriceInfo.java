/*
 * Holds one keyword's pricing fields: bid, mobile and default prices as strings, plus
 * default-price flags.
 */
package com.taobao.kepler.network.response;

public class KeywordPriceInfo {

    public Long keywordId;
    public String bidPrice;
    public Integer isUseDefaultPrice;
    public Integer mobileIsUseDefaultPrice;
    public String  mobilePrice;
    public String  defaultPrice;


    public String adgroupName;

}
