/*
 * Plain mutable holder for one remote log record: a description, an event name, an integer status
 * and a list of item entries, exposed through public fields and matching getters and setters.
 */
package com.alibaba.garbero.tools.utils;

import java.util.List;

public class RemoteLogInfo {

    public String itemDesc;

    public String event;
    /**
     * Not set by the constructor, so it stays 0 until setStatus is called.
     */
    public int status;

    public List<RemoteLogInfoItem> remoteLogInfoItemList;

    /**
     * Keeps the list reference as given; a null list stays null.
     */
    public RemoteLogInfo(String itemDesc, String event, List<RemoteLogInfoItem> remoteLogInfoItems){
        this.itemDesc = itemDesc;
        this.event = event;
        this.remoteLogInfoItemList = remoteLogInfoItems;
    }

    public String getEvent() {
        return event;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public List<RemoteLogInfoItem> getRemoteLogInfoItemList() {
        return remoteLogInfoItemList;
    }

    public int getStatus() {
        return status;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setRemoteLogInfoItemList(List<RemoteLogInfoItem> remoteLogInfoItems) {
        this.remoteLogInfoItemList = remoteLogInfoItems;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
