package com.taobao.kepler2.ui.message.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One message of the message box as the server sends it. msgType "1", "2" or "3" picks the item
 * layout; readStatus "2" means read. Type "2" lists its rows in msgMapList.
 */
public class MessageItemBean implements Serializable {

    public String msgId;

    public String msgType;

    public String msgTitle;

    public String msgDesc;

    public String msgImg;

    public String msgUrl;

    public String msgUrlDesc;

    public String msgBrand;

    public String msgBrandIcon;

    public String readStatus;

    public String sendTime;

    public List<MsgMapItem> msgMapList;

    /**
     * One row of a type "2" message: a name and its (HTML) description.
     */
    public static class MsgMapItem implements Serializable {

        public String name;

        public String desc;
    }
}
