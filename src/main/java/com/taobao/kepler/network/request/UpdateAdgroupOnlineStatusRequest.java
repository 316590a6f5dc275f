/*
 * Public-field request for AdgroupService updateAdgroupOnlineStatus, carrying an adgroupId and an
 * onlineStatus. Both are longs that stay 0 until assigned, and nothing here limits the range of
 * the status.
 */
package com.taobao.kepler.network.request;

public class UpdateAdgroupOnlineStatusRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.AdgroupService.updateAdgroupOnlineStatus";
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
