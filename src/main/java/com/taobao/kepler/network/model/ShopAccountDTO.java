/*
 * Holds one shop account's identity and display data.
 */
package com.taobao.kepler.network.model;

public class ShopAccountDTO {
    public ShopAccountDTO(){

    }

    /**
     * Starts as an empty string, so it is not null unless set to null.
     */
    public String messageTip = "";


    /**
     * Starts at -999 instead of null, so reading it before assignment gives that number; custId
     * and mainUserId start as null.
     */
    public Long agooBindUserId = -999l;
    public Long custId;
    public String nickname;
    public Integer isSubAccount;
    public String shopPic;
    public String cost;
    public String shopGroup;
    public Integer loginSuccess;//多时间线

    public Long mainUserId;
}
