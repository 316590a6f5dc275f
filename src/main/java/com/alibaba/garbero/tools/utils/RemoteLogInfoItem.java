package com.alibaba.garbero.tools.utils;

/**
 * One row under a RemoteLogInfo group: the event, the API it names, the text shown, the raw ext
 * info and the status (1 success, -1 failure, 0 unset).
 */
public class RemoteLogInfoItem {

    public String eventId;
    public String api;
    public String desc;
    public String extraInfo;
    public int status;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
