package com.taobao.kepler.network.request;

import java.util.List;

/**
 * 设置预警类型接口
 */
public class UpdateWarningItemSettingRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.MWarningSettingService.updateWarningItemSetting";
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
     * 预警类型列表
     */
    public List<Object> warningItemDTOList;
}
