/*
 * Wbp get request for getMamaAppBaseInfo, declared without any parameter fields of its own.
 */
package com.taobao.kepler2.framework.net.request;

/**
 * 获取App基础信息接口
 */
public class HomeMamaAppRequest extends BaseWbpRequest {
    @Override
    public String spiDataId() {
        return "com.alimama.interaction.starcloud.mmapp.service.AccountService.getMamaAppBaseInfo";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }

}
