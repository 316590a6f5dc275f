/*
 * Targets the same getActivityInfo API as GetActivityInfoRequest but leaves positionIds, typed as
 * strings, null for the caller to fill.
 */
package com.taobao.kepler.network.request;

import java.util.List;

/**
 * 宝贝推广活动检查isFirstLoad
 */
public class GetIsFirstLoadRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.ActivityService.getActivityInfo";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public List<String> positionIds;
}
