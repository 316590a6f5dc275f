/*
 * Holds keyword bid prices for PC and mobile, with flags saying whether each uses the default
 * price.
 */
package com.taobao.kepler.network.response;

public class GetComputerAndMobilePriceByKeywordListResponseDTO {

    public Integer isUseDefaultPrice ;  //    是否是默认出价

    /**
     * Mobile counterpart of isUseDefaultPrice.
     */
    public Integer mobileIsUseDefaultPrice;

    public String bidPrice;//    pc的关键词出价

    public String defaultPrice ; //   pc的默认出价

    /**
     * Mobile counterpart of bidPrice.
     */
    public String mobilePrice;

    public Long keywordId ; //    关键词keywordId 此字段请勿使用，后台设计，不作为唯一id

    public String adgroupName;
}
