/*
 * Request to update an adgroup's intelligent bid setting, sent with the adgroup and campaign ids;
 * intelligentBid is a boxed Integer that starts null.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzUpdateAdgroupIntelligentBidRequest  extends BaseRequest{

    public String API_NAME = "mtop.kepler.MZZAdgroupService.updateAdgroupIntelligentBid";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long    adgroupId;
    public Integer intelligentBid;
    public Long    campaignId;
}
