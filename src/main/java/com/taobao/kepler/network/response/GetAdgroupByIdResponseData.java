/*
 * Payload for one adgroup, made of boxed numeric ids, Integer flags and preformatted strings. Its
 * isOnline method turns the nullable onlineStatus into a plain boolean.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetAdgroupByIdResponseData implements IMTOPDataObject {

	public Long adgroupId;
	public String adgroupName;
	public Long campaignId;
	public String campaignMobileRate;
	public String defaultPrice;
	public String defaultPriceWarn;
	public String imgUrl;
	public Integer isConcern;
	public String itemPrice;
	public String kewordCountFormat;
	public String linkUrl;
	public String mobilePriceRate;
	public String mobilePriceRateWarn;
	public Integer mobileRateType;
	public Integer onlineStatus;
	public String realStatusDescr;
	public Integer status;
	public String statusDescr;
	
	public boolean isOnline() {
		// The null test must come first, because comparing a null Integer with 1 unboxes it and
		// throws NullPointerException. Null, 0 or 2 all give false, and only 1 gives true.
		if (onlineStatus != null && onlineStatus == 1) {
			return true;
		}
		
		return false;
	}
}
