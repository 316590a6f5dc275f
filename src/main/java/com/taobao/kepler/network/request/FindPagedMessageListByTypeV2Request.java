package com.taobao.kepler.network.request;

/**
 * API to find paged message list by type.
 */
public class FindPagedMessageListByTypeV2Request extends BaseRequest {

    public String API_NAME = "mtop.kepler.MessageService.findPagedMessageListByTypeV2";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    /**
     * Both are Strings defaulting to "0", unlike the long fields of the older request.
     */
    public String pageNo = "0";
    public String msgType = "0";
}
