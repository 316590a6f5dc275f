/*
 * Request for an adgroup's real-time totals within one campaign, bounded by start and end time
 * strings; unlike the offline variant it has no effect or report time type.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzGetAdgroupRealTimeTotalRequest  extends BaseRequest {

    public String API_NAME = "mtop.kepler.MZZAdgroupService.getAdgroupRealTimeTotal";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long  adgroupId;
    public Long   campaignId;
    public String  endTimeStr=null;
    public String startTimeStr=null;

}
