/*
 * A named item with an id; type and subType are primitive ints that default to 0.
 */
package com.taobao.kepler.network.model;

public class ItemDTO {
    public String name;
    public String desc;
    public Long itemId;
    public int type ;
    public int subType ;
}
