/*
 * Holds a paged message-list query filtered by message type. Values sit in private fields behind
 * getters and setters, which also expose the API name, version and both flags for replacement.
 */
package com.taobao.kepler.network.request;

/**
 * API to find paged message list by type.
 */
public class FindPagedMessageListByTypeRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.ZZMessageService.findPagedMessageListByType";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    private String extMap = null;
    /**
     * Message type is a long here, starting at 0, whereas the V2 request holds it as a string.
     */
    private long msgType = 0L;
    /**
     * Starts at 0; paging forward means calling setPageNo with the next value.
     */
    private long pageNo = 0l;

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getExtMap() {
        return extMap;
    }

    public void setExtMap(String extMap) {
        this.extMap = extMap;
    }

    public long getMsgType() {
        return msgType;
    }

    /**
     * Stores any long unchanged, with no range check.
     */
    public void setMsgType(long msgType) {
        this.msgType = msgType;
    }

    public long getPageNo() {
        return pageNo;
    }

    public void setPageNo(long pageNo) {
        this.pageNo = pageNo;
    }
}
