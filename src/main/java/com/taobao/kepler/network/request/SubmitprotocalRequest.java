/*
 * Carries only the fixed API name, version and the two flags for the accountservice submitprotocal
 * call, with no business parameter; extMap starts as null.
 */
package com.taobao.kepler.network.request;

public class SubmitprotocalRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.accountservice.submitprotocal";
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
     * 扩展参数,请求时设置为null
     */
    public String extMap = null;

}
