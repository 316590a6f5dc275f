/*
 * Base for "action" wbp requests: a fixed dispatcher action API, version "1.0", and ecode and
 * session flags both true.
 */
package com.taobao.kepler2.framework.net.request;

/**
 * action请求基类
 */
public class BaseActionRequest extends BaseRequest{
    public final String API_NAME = "mtop.mama.starcloud.DispatcherService.action";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    /**
     * need login
     */
    public boolean NEED_SESSION = true;
}
