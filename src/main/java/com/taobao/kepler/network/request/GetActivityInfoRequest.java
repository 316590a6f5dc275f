/*
 * Describes the activity-info query. positionIds defaults to a fixed-size Arrays.asList of 3, 4, 5
 * and 6, so callers should assign a new list rather than add to or remove from it.
 */
package com.taobao.kepler.network.request;

import java.util.Arrays;
import java.util.List;

/**
 * 获取活动信息
 */
public class GetActivityInfoRequest extends BaseRequest {

    public Object extMap;

    // Base
    public String API_NAME = "mtop.kepler.ActivityService.getActivityInfo";
    public String VERSION = "1.0";

    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    /**
     * 查询的活动位置ID
     */
    public List<Integer> positionIds = Arrays.asList(3, 4, 5, 6);
}
