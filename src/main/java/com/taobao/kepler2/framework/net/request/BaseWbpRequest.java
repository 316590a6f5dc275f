/*
 * Base for wbp requests: subclasses give a spiDataId and a type, and mtopRequest turns that type
 * into a new action or get base request.
 */
package com.taobao.kepler2.framework.net.request;

/**
 * wbp 请求基类
 */
public abstract class BaseWbpRequest extends BaseRequest {
    /**
     * wbp请求类型："action" 为action请求，其余为get请求
     */
    public abstract String wbpRequestType();

    /**
     * 指定业务-唯一标示，统一为mamaApp
     */
    public final String bizCode() {
        return "mamaApp";
    }

    /**
     * wbp接口Id
     */
    public abstract String spiDataId();

    public final BaseRequest mtopRequest() {
        // Any type other than exactly "action", null included, falls through to a get request.
        if ("action".equals(wbpRequestType())) {
            return new BaseActionRequest();
        }
        return new BaseGetRequest();
    }
}
