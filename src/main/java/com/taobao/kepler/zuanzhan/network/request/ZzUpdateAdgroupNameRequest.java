/*
 * Request to rename an adgroup within a campaign; campaignId, adgroupId and name all start null
 * and stay null unless the caller fills them in.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

/**
 *  更新推广组Name
 */
public class ZzUpdateAdgroupNameRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.MZZAdgroupService.updateAdgroupName";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long    campaignId;
    public Long    adgroupId;
    public String   name=null;


}
