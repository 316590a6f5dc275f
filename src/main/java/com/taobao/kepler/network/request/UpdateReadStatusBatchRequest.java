/*
 * Public-field request for MessageService updateReadStatusBatch, which names messages by id. The
 * required messageIdList starts as null and must be assigned before use.
 */
package com.taobao.kepler.network.request;

import java.util.List;

public class UpdateReadStatusBatchRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.MessageService.updateReadStatusBatch";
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
     * 必须 ； 消息ID
     */
    public List<Long> messageIdList;

}
