/*
 * Request for CampaignService.getListConditionData carrying one untyped extMap field, which is
 * null unless the caller sets it.
 */
package com.taobao.kepler.network.request;

public class GetMgrCampaignListConditionDataRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.CampaignService.getListConditionData";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
	public Object extMap;
}
