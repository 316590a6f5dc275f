/*
 * Request for an adgroup's offline totals, scoped by campaign and adgroup ids, with effect, report
 * time type and a start/end time string range, all null until set.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzGetAdgroupOfflineTotalRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.MZZAdgroupService.getAdgroupOfflineTotal";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long    campaignId;
    public Long    effect;
    public Long    reportTimeType;
    public String  endTimeStr = null;
    public String  startTimeStr = null;
    public Long    adgroupId;
}
