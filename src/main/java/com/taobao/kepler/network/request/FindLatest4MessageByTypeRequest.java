package com.taobao.kepler.network.request;

/**
 * API to find the latest four messages by type.
 */
public class FindLatest4MessageByTypeRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.MessageService.findLatest4MessageByType";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    /**
     * Held as a String, while FindPagedMessageListByTypeRequest holds msgType as a long.
     */
    public String msgType = "0";
}
