/*
 * Holds the parameters for a bulk keyword price change as public fields with no accessors.
 * Primitive fields default to 0 or 0.0, so an unset value cannot be told apart from zero; only
 * orderBy, platform, extMap, sortField and excludeKeywordIdList start null.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

import java.util.List;

public class UpdateAllKeywordPriceRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.KeywordService.updateAllKeywordPrice";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	public double updateValue = 0.0d;
	public long campaignId = 0;
	public String orderBy = null;
	public double bidPrice = 0.0d;
	public String platform = null;
	public String extMap = null;
	public List<Long> excludeKeywordIdList = null;
	public long pageNo = 0;
	public long adgroupId = 0;
	public String sortField = null;
	public long isDefaultPrice = 0;
	public long device = 0;
	public long status = 0;
	public long reportTime = 0;
	public long updateType = 0;
}
