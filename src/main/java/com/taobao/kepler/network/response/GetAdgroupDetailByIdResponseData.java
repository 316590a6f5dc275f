/*
 * Detail payload for one adgroup that adds min and max bounds for the default price and the mobile
 * price rate. Unlike the boxed ids in the sibling payloads, adgroupId is a primitive long that
 * reads 0 when never set, and status is a String here rather than an Integer.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetAdgroupDetailByIdResponseData implements IMTOPDataObject {

	public long adgroupId;
	public String adgroupMobileRate;
	public String adgroupName;
	public String campaignMobileRate;
	public String defaultPrice;
	public String defaultPriceWarn;
	public String imgUrl;
	public String keywordCountFormat;
	public String maxDefaultPrice;
	public Integer maxMobilePriceRate;
	public String minDefaultPrice;
	public Integer minMobilePriceRate;
	public String mobilePriceRate;
	public String mobilePriceRateWarn;
	public String onlineStatusDescr;
	public String status;
	public String statusDescr;
}
