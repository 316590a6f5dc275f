/*
 * Describes the query for one page of messages of a given type. The type and page number sit in
 * private fields set through setters, together with the API name, version and ecode/session flags.
 */
package com.taobao.kepler.network.request;

/**
 * 根据消息类型查询某一页的消息
 */
public class Findpagedmessagelistbytypev3Request extends BaseRequest {

    private String API_NAME="mtop.kepler.messageservice.findpagedmessagelistbytypev3";

    private String VERSION="1.0";

    private boolean NEED_ECODE=true;

    private boolean NEED_SESSION=true;

    /**
     * Null until setExtMap assigns it.
     */
    private String extMap=null;

    /**
     * 消息类型
     */
    private long msgType = 0;

    /**
     * Returns 0 until setMsgType is called; no range is checked on either side.
     */
    public long getMsgType() {
        return msgType;
    }

    public void setMsgType(long msgType) {
        this.msgType = msgType;
    }

    /**
     * 页码
     */
    private long pageNo = 0;

    public long getPageNo() {
        return pageNo;
    }

    /**
     * Stores any long as given, including 0 or negatives; the page number starts at 0.
     */
    public void setPageNo(long pageNo) {
        this.pageNo = pageNo;
    }

    public String getAPI_NAME() {
        return API_NAME;
    }

    /**
     * Overwrites the API name for this instance only; other instances keep the declared default.
     */
    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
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
}
