/*
 * Describes the account query with dynamic real-time totals; deviceType is a boxed Long that stays
 * null unless the caller sets a device type.
 */
package com.taobao.kepler.network.request;

/**
 * AccountService.getAccountAndDynamicRealTimeTotal
 */

public class GetAccountAndDynamicRealTimeTotalRequest extends BaseRequest {
    /**
     * 设备类型
     */
    public Long deviceType;

    /* Base */
    public String API_NAME = "mtop.kepler.AccountService.getAccountAndDynamicRealTimeTotal";
    public String VERSION = "1.0";

    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
}
