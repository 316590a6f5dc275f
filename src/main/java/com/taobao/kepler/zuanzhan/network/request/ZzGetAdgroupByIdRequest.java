/*
 * Request to fetch one adgroup by id; adgroupId and campaignId are boxed Longs and stay null until
 * the caller sets them.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzGetAdgroupByIdRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.MZZAdgroupService.getAdgroupById";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long adgroupId;
    public Long campaignId;
}
