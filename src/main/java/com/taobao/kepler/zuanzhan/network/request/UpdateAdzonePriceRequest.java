/*
 * Holds the parameters for changing a bid on an ad zone as a getter/setter bean. Besides campaign,
 * group and zone ids, it carries a price type, a custom price kept as a string, and a crowd id and
 * crowd type. crowdType is the only Integer here; the other numeric fields are Long. Its fields
 * match the crowd price request exactly, differing only in the initial method name. Accessors for
 * the crowd fields come after the rest, and none of the setters checks its argument.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class UpdateAdzonePriceRequest extends BaseRequest {
     private Long adgroupId;
     private Long adzoneId;
     private Long campaignId;
     /**
      * Stored as text rather than a number, so no rounding or range check happens in this class.
      */
     private String customizePrice = null;
     private String extMap = null;
     private Long priceType;
     private String API_NAME = "mtop.kepler.MZZAdzoneBindService.updateAdzonePrice";
     private Long crowdId;
     private Integer  crowdType;
     private String VERSION = "1.0";
     private boolean NEED_ECODE = true;
     private boolean NEED_SESSION = true;
	public Long getAdgroupId() {
		return adgroupId;
	}
	public Long getAdzoneId() {
		return adzoneId;
	}
	public Long getCampaignId() {
		return campaignId;
	}
	public String getCustomizePrice() {
		return customizePrice;
	}
	public String getExtMap() {
		return extMap;
	}
	public Long getPriceType() {
		return priceType;
	}
	public String getAPI_NAME() {
		return API_NAME;
	}
	public String getVERSION() {
		return VERSION;
	}
	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}
	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}
	public void setAdgroupId(Long adgroupId) {
		this.adgroupId = adgroupId;
	}
	public void setAdzoneId(Long adzoneId) {
		this.adzoneId = adzoneId;
	}
	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}
	public void setCustomizePrice(String customizePrice) {
		this.customizePrice = customizePrice;
	}
	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}
	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}
	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}
	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}
	public void setPriceType(Long priceType) {
		this.priceType = priceType;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public Long getCrowdId() {
		return crowdId;
	}
	public Integer getCrowdType() {
		return crowdType;
	}
	public void setCrowdId(Long crowdId) {
		this.crowdId = crowdId;
	}
	public void setCrowdType(Integer crowdType) {
		this.crowdType = crowdType;
	}
}
