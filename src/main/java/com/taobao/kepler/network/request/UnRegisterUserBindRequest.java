/*
 * Public-field request for AccountService unRegisterUserBind. Both custId and loginUserId start as
 * null, so the caller has to assign them before the request is used.
 */
package com.taobao.kepler.network.request;

public class UnRegisterUserBindRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.AccountService.unRegisterUserBind";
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
     * 必须 ； 主账号用户卖家id
     */
    public String custId;
    /**
     * 必须 ； 操作用户id
     */
    public String loginUserId;
}
