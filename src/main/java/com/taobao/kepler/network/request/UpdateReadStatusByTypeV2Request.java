/*
 * Public-field request for MessageService updateReadStatusBatchByTypeV2, the String-typed
 * counterpart of the numeric msgType request. Its required type starts as null.
 */
package com.taobao.kepler.network.request;

public class UpdateReadStatusByTypeV2Request extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.MessageService.updateReadStatusBatchByTypeV2";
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
     * 必须 ； 消息类型
     */
    public String type;

}
