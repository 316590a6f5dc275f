/*
 * Holds a user's customer id, nickname, shop details, login and sub-account codes, and the main
 * and bound user ids.
 */
package com.taobao.kepler.network.model;

/**
 * @Description: 用户信息
 */
public class UserInfoDTO {
    public Long custId;
    public String nickname;
    public String shopPic;
    public String shopGroup;
    public Integer loginSuccess;
    public Integer isSubAccount;
    public String messageTip = "";
    public Long mainUserId;//子账户主账户userId
    /**
     * Starts at -999 instead of null, just as messageTip starts as an empty string.
     */
    public Long agooBindUserId = -999l;//绑定到agoo的userId
}
