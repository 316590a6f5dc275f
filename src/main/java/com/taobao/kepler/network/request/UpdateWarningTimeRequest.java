/*
 * Public-field request for MWarningSettingService updateWarningTime, carrying remindType and
 * remindValue as Strings. Both start as null, and neither their format nor how they pair up is
 * checked here.
 */
package com.taobao.kepler.network.request;

public class UpdateWarningTimeRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.MWarningSettingService.updateWarningTime";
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
     * 提醒值
     */
    public String remindValue;
    /**
     * 提醒类型
     */
    public String remindType;
}
