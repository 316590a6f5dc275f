/*
 * Request to update an adgroup's adboard filter; adboardFilter is a boxed Integer, so it stays
 * null, distinct from 0, until the caller sets it.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzUpdateAdgroupAdboardFilterRequest extends BaseRequest
{
    public String API_NAME = "mtop.kepler.MZZAdgroupService.updateAdgroupAdboardFilter";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long    adgroupId;
    public Integer adboardFilter;
    public Long    campaignId;


}
