/*
 * Describes the lookup of one ad group by id; adgroupId starts at 0L and the untyped extMap starts
 * at null.
 */
package com.taobao.kepler.network.request;

public class GetAdgroupByIdRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.AdgroupService.getAdgroupById";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public long adgroupId = 0L;
    public Object extMap;
}
