/*
 * Request to change an adgroup's status, passing adgroup and campaign ids with an Integer status;
 * none of the three has a default value.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzUpdateAdgroupStatusRequest extends BaseRequest{
    public String API_NAME = "mtop.kepler.MZZAdgroupService.updateAdgroupStatus";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long    adgroupId;
    public Integer status;
    public Long    campaignId;

}
