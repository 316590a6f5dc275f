/*
 * Public-field request for the updateadgrouponlinestatusnolimit call, with the same adgroupId and
 * onlineStatus fields as the plain online status request. Both fields default to 0, and the
 * accepted status values are not defined here.
 */
package com.taobao.kepler.network.request;

public class UpdateAdgroupOnlineStatusNoLimitRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.AdgroupService.updateadgrouponlinestatusnolimit";
    /**
     * 版本信息
     */
    public String VERSION = "1.0";
    /**
     * 是否需要传递ECODE参数
     */
    public boolean NEED_ECODE = true;
    /**
     * 是否需要传入SESSION
     */
    public boolean NEED_SESSION = true;
    /**
     * 必须 ； adgroupId
     */
    public long adgroupId = 0;
    /**
     * 必须 ；在线状态
     */
    public long onlineStatus = 0;
}
