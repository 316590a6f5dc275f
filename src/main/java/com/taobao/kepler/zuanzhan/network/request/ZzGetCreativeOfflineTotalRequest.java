/*
 * Request for a creative's offline totals, narrowed by campaign, adgroup and creative ids plus
 * effect and report time type. endTimeStr has no initializer, but as a String field it still
 * starts null like startTimeStr.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

/**
 * 查询创意离线统计信息
 */
public class ZzGetCreativeOfflineTotalRequest extends BaseRequest{
    public String       API_NAME     = "mtop.kepler.MZZCreativeService.getCreativeOfflineTotal";
    public String              VERSION      = "1.0";
    public boolean   NEED_ECODE   = true;
    public boolean             NEED_SESSION = true;
    public String              extMap       = null;

    public Long    campaignId;
    public Long    adgroupId;
    public Long    creativeId;
    public Long   effect;
    public Long    reportTimeType;
    public String  endTimeStr;
    public String  startTimeStr = null;


}
