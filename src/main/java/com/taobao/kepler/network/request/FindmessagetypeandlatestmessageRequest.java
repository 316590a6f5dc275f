/*
 * Describes the message-center query for message types and the latest message of each; the call
 * settings live in private fields exposed through getter and setter pairs.
 */
package com.taobao.kepler.network.request;

/**
 * 查询消息中心列表
 */
public class FindmessagetypeandlatestmessageRequest extends BaseRequest{

    /**
     * Private, so callers can read or replace the API name only through getAPI_NAME and
     * setAPI_NAME.
     */
    private String API_NAME="mtop.kepler.messageservice.findmessagetypeandlatestmessage";

    private String VERSION="1.0";

    private boolean NEED_ECODE=true;

    private boolean NEED_SESSION=true;

    /**
     * Starts null and changes only through setExtMap, because the field is private.
     */
    private String extMap=null;
    /**
     * 消息类型
     */
    private final long msgType = 0;

    public String getAPI_NAME() {
        return API_NAME;
    }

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
