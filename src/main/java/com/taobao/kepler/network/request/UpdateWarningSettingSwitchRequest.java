/*
 * Public-field request for MWarningSettingService updateWarningSettingSwitch that sends the master
 * switch, the warning items and the time-checked flag together. All three start as null, and
 * because the item list is List<Object>, the shape of each item is not checked here.
 */
package com.taobao.kepler.network.request;

import java.util.List;

public class UpdateWarningSettingSwitchRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.MWarningSettingService.updateWarningSettingSwitch";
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
     * 必须 ； 总开关（1:打开;0:关闭）
     */
    public Integer switchOn;
    /**
     * 必须 ； 预警项列表
     */
    public List<Object> warningItemDTOList;
    /**
     * 必须 ；是否勾选预警时间
     */
    public Integer isTimeChecked;

}
