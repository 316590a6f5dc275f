package com.taobao.kepler.network.request;

/**
 * 暂停今日预警通知接口
 */
public class UpdateSetWarningAcceptTodayRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.MWarningSettingService.updateSetWarningAcceptToday";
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
     * 是否忽略今日预警 =1 不忽略 =0 忽略今天
     */
    public String status = "1";
}
