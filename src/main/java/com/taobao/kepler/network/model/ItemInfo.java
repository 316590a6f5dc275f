/*
 * One item entry with a name, a description, an id, and int type and subtype codes.
 */
package com.taobao.kepler.network.model;

public class ItemInfo  {
    public int subType;
    public String name;
    public Long itemId;
    public String desc;
    public int type;
}
