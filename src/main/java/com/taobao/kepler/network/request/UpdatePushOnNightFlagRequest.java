/*
 * Public-field request for MessageService updatePushOnNightFlag, carrying one boolean flag. The
 * flag defaults to false, so a request sent without setting it asks for no night pushes.
 */
package com.taobao.kepler.network.request;

public class UpdatePushOnNightFlagRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.MessageService.updatePushOnNightFlag";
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
     * 必须 ； true:夜间推送消息 , false:不需要
     */
    public boolean flag = false;
}
