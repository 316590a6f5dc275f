/*
 * Base for non-action wbp requests: a fixed dispatcher get API, version "1.0", and ecode and
 * session flags both true.
 */
package com.taobao.kepler2.framework.net.request;

/**
 * get 接口请求基类
 */
public class BaseGetRequest extends BaseRequest {
    public final String API_NAME = "mtop.mama.starcloud.DispatcherService.get";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    /**
     * need login
     */
    public boolean NEED_SESSION = true;

}
