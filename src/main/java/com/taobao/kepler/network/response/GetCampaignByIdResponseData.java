/*
 * Payload for one campaign with Long ids and budget, Integer flags such as isSetBudget,
 * isSetDiscount and mobileDiscount, and preformatted text fields. The isOnline method reduces the
 * nullable onlineStatus to a boolean.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetCampaignByIdResponseData implements IMTOPDataObject {

	public String adgroupCountFormat;
	public Long budget;
	public String budgetFormat;
	public Long campaignId;
	public String campaignName;
	public Integer computerDescr;
	public String currentDiscountText;
	public Integer isSetBudget;
	public Integer isSetDiscount;
	public String kewordCountFormat;
	public Integer mobileDescr;
	public Integer mobileDiscount;
	public String mobileSuggest;
	public Integer onlineStatus;
	public String platformDescr;
	public Integer platformStatus;
	public String realStatusDescr;
	public Integer smooth;
	public Integer status;
	public String statusDescr;
	
	public boolean isOnline() {
		// Checking for null before comparing avoids unboxing a null Integer: null yields false, 1
		// yields true, and any other value such as 0 yields false.
		if (onlineStatus != null && onlineStatus == 1) {
			return true;
		}
		
		return false;
	}
}
