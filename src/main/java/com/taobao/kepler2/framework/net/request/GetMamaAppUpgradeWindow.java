/*
 * Wbp get request for getMamaAppUpgradeWindow, declared without any parameter fields of its own.
 */
package com.taobao.kepler2.framework.net.request;

/**
 * 获取当前版本是否可以升级
 */
public class GetMamaAppUpgradeWindow extends BaseWbpRequest {

    @Override
    public String spiDataId() {
        return "com.alimama.interaction.starcloud.mmapp.service.MamaAppNewService.getMamaAppUpgradeWindow";
    }

    @Override
    public String wbpRequestType() {
        return "get";
    }
}
