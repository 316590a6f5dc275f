package com.taobao.kepler.network.request;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 所有Request的基类
 */
public class BaseRequest implements IMTOPDataObject {

    /**
     * 接口名称
     */
    public String API_NAME;
    /**
     * 协议版本
     */
    public String VERSION;
    /**
     * 扩展字段
     */
    public Map<String, Object> extMap;


}
