/*
 * Request for the campaign list with no parameters; only the interface name, version and flags are
 * preset.
 */
package com.taobao.kepler.network.request;

public class FindCampaignListRequest extends BaseRequest {

	public String API_NAME = "mtop.kepler.CampaignService.findCampaignList";

	public String VERSION = "1.0";

	public boolean NEED_ECODE = true;

	public boolean NEED_SESSION = true;

	
}
