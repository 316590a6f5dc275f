/*
 * Result of a login and the facts about the signed-in user: customer id, sub-account flag with the
 * main user id, a message, and shop details.
 */
package com.taobao.kepler.network.model;

public class LoginUserInfo {

    /**
     * 客户id
     */
    public Long custId;

    /**
     * 1:是子账号
     */
    public Integer isSubAccount;
    public Long mainUserId;
    /**
     * Starts empty, so reading it before it is set gives "" and not null.
     */
    public String messageTip = "";
    /**
     * Starts at -999 rather than null, so a check for null will not detect that no value was set.
     */
    public Long agooBindUserId = -999L;

    /**
     * 登录结果
     */
    public Integer loginSuccess;
    public String shopPic;
    public String shopGroup;
    public String nickname;
}
