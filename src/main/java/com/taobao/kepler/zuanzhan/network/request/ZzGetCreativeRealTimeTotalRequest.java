/*
 * Request for a creative's real-time totals, identified by adgroup, campaign and creative ids over
 * a start/end time string range; every parameter starts null.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

/**
 * 查询创意实时信息
 */
public class ZzGetCreativeRealTimeTotalRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.MZZCreativeService.getCreativeRealTimeTotal";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String extMap = null;

    public Long adgroupId;
    public Long campaignId;
    public Long creativeId;
    public String endTimeStr=null;
    public String startTimeStr=null;



}
