/*
 * Holds one message menu row; the constructor takes msgCount second, before name, which differs
 * from the field order.
 */
package com.taobao.kepler.network.model;

public class MessageMenuItemDO {

    public int iconResId;
    public String name;
    public String desc;
    public String msgCount;
    public String date;

    public MessageMenuItemDO(int iconResId,String msgCount,String name,String desc,String date) {
        this.iconResId = iconResId;
        this.name = name;
        this.desc = desc;
        this.msgCount = msgCount;
        this.date = date;
    }

}
