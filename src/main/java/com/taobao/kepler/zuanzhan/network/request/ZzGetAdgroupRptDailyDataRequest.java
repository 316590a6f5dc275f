/*
 * Request for an adgroup's daily report rows, scoped by campaign and adgroup ids, effect and
 * report time type, with a field string and start/end time strings that are all null by default.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzGetAdgroupRptDailyDataRequest  extends BaseRequest {

    public String API_NAME = "mtop.kepler.MZZAdgroupService.getAdgroupRptDailyData";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long    campaignId;
    public Long    adgroupId;
    public Long    effect;
    public Long    reportTimeType;
    public String  field=null;
    public String  endTimeStr = null;
    public String  startTimeStr = null;
}
