package com.taobao.kepler.network.request;

/**
 * 设置预警开关接口
 */
public class UpdateWarningSwitchRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.MWarningSettingService.updateWarningSwitch";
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
     * 日预算预警开关
     */
    public String dayBudgetOn;
    /**
     * 余额预警开关
     */
    public String balanceOn;
    /**
     * 夜间预警开关,为0表示不开,1表示开
     */
    public String pushOnNight;
    /**
     * 预警总开关
     */
    public String warningOn;
}
