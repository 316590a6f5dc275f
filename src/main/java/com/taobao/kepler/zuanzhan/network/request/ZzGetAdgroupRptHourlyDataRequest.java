/*
 * Request for an adgroup's hourly report data; it mirrors the daily request but drops effect and
 * report time type, keeping the ids, field and start/end time strings.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzGetAdgroupRptHourlyDataRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.MZZAdgroupService.getAdgroupRptHourlyData";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long    adgroupId;
    public Long    campaignId;
    public String  field=null;
    public String  endTimeStr = null;
    public String  startTimeStr = null;

}
